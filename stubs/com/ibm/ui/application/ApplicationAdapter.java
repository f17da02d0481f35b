// Stand-in for the interface through which a host application starts and ends a program.
package com.ibm.ui.application;

import com.ibm.aui.UserContext;

public interface ApplicationAdapter {

    void setUserContext(UserContext user);

    void init();

    void destroy();
}
