// Stand-in for the framework's user context, which the panel framework is handed.
package com.ibm.aui;

public interface UserContext {
}
