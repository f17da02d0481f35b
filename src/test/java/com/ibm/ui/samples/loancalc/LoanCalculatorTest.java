/*
 * Tests the loan calculator through its Swing panel. Each test starts it by main or by init, finds
 * the showing window named MainPanel, and looks up fields, buttons and the table by component
 * name. Input goes in through calculate, which fills the three input fields and clicks Calculate
 * on the event thread. One test runs this class's own main in a separate JVM, because ending the
 * program there would otherwise end the test run.
 */
package com.ibm.ui.samples.loancalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.ibm.aui.shared.CmUser;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import org.junit.After;
import org.junit.Test;

public class LoanCalculatorTest {

    @After
    public void closeWindows() {
        // Each test starts a new panel, so the windows left from the last test are disposed;
        // panel() then skips them because they no longer show.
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
        // Row 0 is the start of the schedule: no interest or principal yet, and the whole loan as
        // the balance.
        assertEquals("0.00 0.00 10000.00", row(0));
    }

    @Test
    public void calculateShowsPaymentInterestAndTable() throws Exception {
        LoanCalculator.main(new String[0]);
        calculate("10000", "2", "10");
        // 5761.90 repays 10000 at 10% per payment in two payments, and 2 × 5761.90 − 10000 gives
        // 1523.80.
        assertEquals("5761.90", text("PaymentAmount"));
        assertEquals("1523.80", text("TotalInterestPaid"));
        assertEquals(3, table().getRowCount());
        assertEquals("0.00 0.00 10000.00", row(0));
        // In the first payment, 10% of 10000 is 1000.00 interest, and the remaining 4761.90 of the
        // payment brings the balance down to 5238.09.
        assertEquals("1000.00 4761.90 5238.09", row(1));
        assertEquals("523.80 5238.09 0.00", row(2));
    }

    @Test
    public void resultsShowPlainTwoDigitTextOrNonNumbers() throws Exception {
        LoanCalculator.main(new String[0]);
        // The last balance is a tiny rounding error, which must not show its exponent's digits.
        calculate("250000", "360", "0.5");
        // 360 payments give rows 0 through 360, so index 360 is the last row, and its third column
        // is the balance.
        assertEquals("-0.00", row(360).split(" ")[2]);
        // With no payments the payment is infinite and the interest not a number.
        calculate("10000", "0", "10");
        assertEquals("Infinity", text("PaymentAmount"));
        assertEquals("NaN", text("TotalInterestPaid"));
    }

    @Test
    public void textThatIsNoNumberLeavesTheResults() throws Exception {
        LoanCalculator.main(new String[0]);
        calculate("10000", "2", "10");
        // Converting "ten" for the setter fails on the event thread, and invokeAndWait hands that
        // failure back wrapped in InvocationTargetException; the earlier results must still show
        // afterwards.
        assertThrows(InvocationTargetException.class, () -> calculate("ten", "2", "5"));
        assertEquals("5761.90", text("PaymentAmount"));
        assertEquals(3, table().getRowCount());
    }

    @Test
    public void cancelAfterInitClosesOnlyThePanel() throws Exception {
        LoanCalculator calculator = new LoanCalculator();
        calculator.setUserContext(new CmUser());
        calculator.init();
        Window panel = panel();
        click("Cancel");
        // A disposed window is no longer displayable, while the JVM stays up for destroy.
        assertFalse(panel.isDisplayable());
        calculator.destroy();
    }

    @Test
    public void cancelAfterMainEndsTheProgram() throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                                             System.getProperty("java.class.path"),
                                             getClass().getName()).inheritIO().start();
        // Exit code 0 means the cancel ended the JVM before main reached System.exit(1).
        assertEquals(0, process.waitFor());
    }

    /**
     * Run in a JVM of its own by cancelAfterMainEndsTheProgram: a cancel that does not end the
     * program returns from the click, and then the exit code is 1.
     */
    public static void main(String[] args) throws Exception {
        LoanCalculator.main(args);
        click("Cancel");
        System.exit(1);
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
            // Searches depth-first in component order; every Swing component is a Container, so
            // the cast holds, and a component with no children yields null.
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

    private static void click(String sName) throws Exception {
        // Waits until the click, and all it triggers on the event thread, is done, so the caller
        // reads settled results.
        SwingUtilities.invokeAndWait(((AbstractButton) element(panel(), sName))::doClick);
    }

    private static void calculate(String sLoanAmount, String sNumberOfPayments, String sInterestRate)
            throws Exception {
        ((JTextField) element(panel(), "LoanAmount")).setText(sLoanAmount);
        ((JTextField) element(panel(), "NumberOfPayments")).setText(sNumberOfPayments);
        ((JTextField) element(panel(), "InterestRate")).setText(sInterestRate);
        click("Calculate");
    }
}
