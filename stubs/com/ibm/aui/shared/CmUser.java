// Stand-in for the framework's user context of the user who runs the program.
package com.ibm.aui.shared;

import com.ibm.aui.UserContext;

public class CmUser implements UserContext {
}
