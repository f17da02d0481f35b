// Stand-in for the panel framework's task manager, built on Swing. It builds a panel from a
// definition resource (an XML file of this project's own plain form) and binds each element by
// its name to the data beans' get/set methods of that name.
package com.ibm.ui.framework;

import com.ibm.aui.UserContext;
import java.awt.*;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.InputStream;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.DefaultTableModel;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class UserTaskManager {

    private final DataBean[] m_aBeans;
    private final JFrame m_frame = new JFrame();
    // Fields and tables by element name; buttons are not bound to the beans.
    private final Map<String, JComponent> m_mapElements = new LinkedHashMap<>();
    private final List<TaskActionListener> m_listActionListeners = new ArrayList<>();
    private final List<TaskActionListener> m_listCancelListeners = new ArrayList<>();

    /**
     * Reads the resource, named like a class, from the class path as a .xml file and builds its
     * panel of the given name.
     */
    public UserTaskManager(String sResource, String sPanel, DataBean[] aBeans, Component parent,
                           UserContext uc) throws TaskManagerException {
        m_aBeans = aBeans;
        Element panel = null;
        try (InputStream in = UserTaskManager.class.getClassLoader()
                .getResourceAsStream(sResource.replace('.', '/') + ".xml")) {
            NodeList panels = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
                .getElementsByTagName("panel");
            for (int i = 0; i < panels.getLength(); i++) {
                if (sPanel.equals(((Element) panels.item(i)).getAttribute("name"))) {
                    panel = (Element) panels.item(i);
                }
            }
        } catch (Exception e) {
            throw new TaskManagerException("Cannot read " + sResource, e);
        }
        if (panel == null) {
            throw new TaskManagerException("No panel " + sPanel + " in " + sResource, null);
        }

        JPanel fields = new JPanel(new GridLayout(0, 2));
        JPanel buttons = new JPanel();
        NodeList elements = panel.getElementsByTagName("*");
        for (int i = 0; i < elements.getLength(); i++) {
            Element element = (Element) elements.item(i);
            String sName = element.getAttribute("name");
            JComponent component;
            if (element.getTagName().equals("field")) {
                JTextField text = new JTextField(12);
                text.setEditable(!element.getAttribute("editable").equals("false"));
                fields.add(new JLabel(element.getAttribute("label")));
                fields.add(text);
                component = text;
            } else if (element.getTagName().equals("table")) {
                JTable table = new JTable(new DefaultTableModel(element.getAttribute("columns").split(","), 0));
                table.setDefaultEditor(Object.class, null);
                table.putClientProperty("attribute", element.getAttribute("attribute"));
                m_frame.add(new JScrollPane(table));
                component = table;
            } else {
                JButton button = new JButton(element.getAttribute("label"));
                String sCommand = element.getAttribute("command");
                button.addActionListener(e -> fire(sName, sCommand));
                button.setName(sName);
                buttons.add(button);
                continue;
            }
            component.setName(sName);
            m_mapElements.put(sName, component);
        }

        m_frame.setName(sPanel);
        m_frame.setTitle(panel.getAttribute("title"));
        m_frame.add(fields, BorderLayout.NORTH);
        m_frame.add(buttons, BorderLayout.SOUTH);
        m_frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        m_frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                // Closing the window is a cancel too.
                fire(sPanel, "CANCEL");
            }
        });
        m_frame.pack();
        m_frame.setLocationRelativeTo(parent);
    }

    public void addTaskActionListener(TaskActionListener listener) {
        m_listActionListeners.add(listener);
    }

    public void addCancelListener(TaskActionListener listener) {
        m_listCancelListeners.add(listener);
    }

    // No element of the panels here commits, so these listeners are never sent an event.
    public void addCommitListener(TaskActionListener listener) {
    }

    /**
     * Shows the panel with the beans' current values.
     */
    public void invoke() {
        for (String sName : m_mapElements.keySet()) {
            refreshElement(sName);
        }
        m_frame.setVisible(true);
    }

    /**
     * Shows the bean's current value again: a field's getter, or a table's row getters.
     */
    public void refreshElement(String sName) {
        JComponent component = m_mapElements.get(sName);
        if (component instanceof JTable) {
            String sAttribute = (String) component.getClientProperty("attribute");
            DefaultTableModel model = (DefaultTableModel) ((JTable) component).getModel();
            model.setRowCount(0);
            int nRows = (Integer) call("get" + sAttribute + "RowCount");
            for (int nRow = 0; nRow < nRows; nRow++) {
                ItemDescriptor[] aItems = (ItemDescriptor[]) call("get" + sAttribute + "RowAt", String.valueOf(nRow));
                model.addRow(Arrays.stream(aItems).map(ItemDescriptor::getTitle).toArray());
            }
        } else {
            ((JTextField) component).setText(String.valueOf(call("get" + sName)));
        }
    }

    /**
     * Hands the element's text to the bean's setter; text that is not of the setter's type throws.
     */
    public void storeElement(String sName) {
        call("set" + sName, ((JTextField) m_mapElements.get(sName)).getText());
    }

    public void dispose() {
        m_frame.dispose();
    }

    private void fire(String sName, String sCommand) {
        TaskActionEvent evt = new TaskActionEvent(this, sName, sCommand);
        for (TaskActionListener listener : sCommand.equals("CANCEL") ? m_listCancelListeners : m_listActionListeners) {
            listener.actionPerformed(evt);
        }
    }

    // Calls the first bean method of that name that takes as many parameters as there are texts,
    // each text converted to its parameter's type through that type's valueOf(String).
    private Object call(String sMethod, String... asArgs) {
        try {
            for (DataBean bean : m_aBeans) {
                for (Method method : bean.getClass().getMethods()) {
                    if (method.getName().equals(sMethod) && method.getParameterCount() == asArgs.length) {
                        Object[] aArgs = new Object[asArgs.length];
                        for (int i = 0; i < aArgs.length; i++) {
                            Class<?> type = MethodType.methodType(method.getParameterTypes()[i]).wrap().returnType();
                            aArgs[i] = type == String.class ? asArgs[i] : type.getMethod("valueOf", String.class).invoke(null, asArgs[i]);
                        }
                        return method.invoke(bean, aArgs);
                    }
                }
            }
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("No bean has " + sMethod);
    }
}
