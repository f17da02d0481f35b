// Stand-in for the panel framework's listener for the events of panel elements.
package com.ibm.ui.framework;

import java.util.EventListener;

public interface TaskActionListener extends EventListener {

    void actionPerformed(TaskActionEvent evt);
}
