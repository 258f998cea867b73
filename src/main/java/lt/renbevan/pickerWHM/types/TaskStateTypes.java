/*
 * Task end states, each with a fixed int code: PAUSE 0, FINISH 1, FINISH_WITH_ERR 2.
 */
package lt.renbevan.pickerWHM.types;

public enum TaskStateTypes {
    PAUSE(0),
    FINISH(1),
    FINISH_WITH_ERR(2);

    int type;

    TaskStateTypes(int type) {
        this.type = type;
    }

    public int getTypeCode() {
        return type;
    }
}
