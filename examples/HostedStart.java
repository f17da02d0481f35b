// Does a host application's part: hands the calculator a user context, starts it through init()
// and calls destroy() when the program ends, which is once its panel has closed.
import com.ibm.aui.shared.CmUser;
import com.ibm.ui.application.ApplicationAdapter;
import com.ibm.ui.samples.loancalc.LoanCalculator;

public class HostedStart {

    public static void main(String[] args) {
        ApplicationAdapter calculator = new LoanCalculator();
        calculator.setUserContext(new CmUser());
        Runtime.getRuntime().addShutdownHook(new Thread(calculator::destroy));
        calculator.init();
    }
}
