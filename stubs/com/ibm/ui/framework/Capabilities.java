// Stand-in for the panel framework's bean capabilities; no caller here reads any.
package com.ibm.ui.framework;

public class Capabilities {
}
