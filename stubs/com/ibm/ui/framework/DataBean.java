// Stand-in for the panel framework's data bean, whose get/set methods the panel elements bind to.
package com.ibm.ui.framework;

public interface DataBean {

    void load();

    void verifyChanges();

    void save();

    Capabilities getCapabilities();
}
