// Stand-in for the panel framework's error when a panel cannot be built.
package com.ibm.ui.framework;

public class TaskManagerException extends Exception {

    public TaskManagerException(String sMessage, Throwable cause) {
        super(sMessage, cause);
    }
}
