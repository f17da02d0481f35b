// Stand-in for the panel framework's item descriptor: a table cell shows the item's title.
package com.ibm.ui.framework;

public class ItemDescriptor {

    private String m_sTitle;

    public void setTitle(String sTitle) {
        m_sTitle = sTitle;
    }

    public String getTitle() {
        return m_sTitle;
    }
}
