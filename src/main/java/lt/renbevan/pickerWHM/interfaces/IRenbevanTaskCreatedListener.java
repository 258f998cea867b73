package lt.renbevan.pickerWHM.interfaces;

public interface IRenbevanTaskCreatedListener {
    /**
     * Called with the id and name of a newly created task.
     */
    void onTaskCreated(String taskId, String taskName);
}
