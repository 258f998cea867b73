/*
 * Carries the outcome of a task state change check: plain messages, messages keyed by state type,
 * the allowed state types, and whether errors may be accepted, which defaults to true.
 */
package lt.renbevan.pickerWHM.models;

import java.util.HashMap;
import java.util.List;

import lt.renbevan.pickerWHM.types.TaskStateTypes;

public class TaskStateChangeInfo {
    private List<String> messages;
    private boolean allowErrors = true;
    private List<TaskStateTypes> allowedTypes;

    public HashMap<TaskStateTypes, String> typedMessages;

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public boolean isAllowErrors() {
        return allowErrors;
    }

    public List<TaskStateTypes> getAllowedTypes() {
        return allowedTypes;
    }

    public void setAllowedTypes(List<TaskStateTypes> allowedTypes) {
        this.allowedTypes = allowedTypes;
    }
}
