// Stand-in for the panel framework's event that a panel element, such as a button, sends.
package com.ibm.ui.framework;

import java.util.EventObject;

public class TaskActionEvent extends EventObject {

    private final String m_sElementName;
    private final String m_sActionCommand;

    public TaskActionEvent(Object source, String sElementName, String sActionCommand) {
        super(source);
        m_sElementName = sElementName;
        m_sActionCommand = sActionCommand;
    }

    public String getElementName() {
        return m_sElementName;
    }

    public String getActionCommand() {
        return m_sActionCommand;
    }
}
