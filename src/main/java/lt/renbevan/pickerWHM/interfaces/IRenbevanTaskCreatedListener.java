package lt.renbevan.pickerWHM.interfaces;

public interface IRenbevanTaskCreatedListener {
    /**
     * Called with the menu tag of the task's list and the id of a newly created task.
     */
    void onTaskCreated(String tag, String taskId);
}
