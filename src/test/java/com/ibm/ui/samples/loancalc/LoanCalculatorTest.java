package com.ibm.ui.samples.loancalc;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import javax.swing.JTable;
import javax.swing.JTextField;
import org.junit.After;
import org.junit.Test;

public class LoanCalculatorTest {

    @After
    public void closeWindows() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    @Test
    public void mainShowsTheBeanValues() {
        LoanCalculator.main(new String[0]);
        assertEquals("10000.0", text("LoanAmount"));
        assertEquals("0", text("NumberOfPayments"));
        assertEquals("10.0", text("InterestRate"));
        assertEquals("0.00", text("PaymentAmount"));
        assertEquals("0.00", text("TotalInterestPaid"));
        assertEquals(1, table().getRowCount());
        assertEquals("0.00 0.00 10000.00", row(0));
    }

    private static Window panel() {
        for (Window window : Window.getWindows()) {
            if (window.isShowing() && window.getName().equals("MainPanel")) {
                return window;
            }
        }
        throw new AssertionError("MainPanel is not showing");
    }

    private static Component element(Container container, String sName) {
        for (Component component : container.getComponents()) {
            Component found = sName.equals(component.getName()) ? component : element((Container) component, sName);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String text(String sName) {
        return ((JTextField) element(panel(), sName)).getText();
    }

    private static JTable table() {
        return (JTable) element(panel(), "Table1");
    }

    private static String row(int nRow) {
        return table().getValueAt(nRow, 0) + " " + table().getValueAt(nRow, 1) + " " + table().getValueAt(nRow, 2);
    }
}
