package com.ibm.ui.samples.loancalc;

import com.ibm.aui.UserContext;
import com.ibm.aui.shared.CmUser;
import com.ibm.ui.application.ApplicationAdapter;

public class LoanCalculator implements ApplicationAdapter {
    protected UserContext user = null;


    public LoanCalculator() {
        super();
    }


    /**
     * Application mode: main.
     */
    public static final int MAIN = 0;


    /**
     * Application mode: init.
     */
    public static final int INIT = 1;


    /**
     * LoanCalculator application mode.
     * 
     * @see LoanCalculator#MAIN
     * @see LoanCalculator#INIT
     */
    public static int mode;


    /**
     * Invoke LoanCalculator application in main mode.
     */
    public static void main( String args[] ) {
        // Set before the panel opens because the bean reads this static field on cancel: MAIN
        // makes cancel exit the whole JVM.
        mode = MAIN;
        CmUser user = new CmUser(); 

        new MainPanel(user).show(); 
    }


    /**
     * Invoked before application is closed.
     * Performs termination actions.
     */
    public void destroy() {
        user = null;
    }



    public UserContext getUserContext() {
        return user;
    }


    public void setUserContext( UserContext user ) {
        this.user = user;
    }


    /**
     * Invokes LoanCalculator application in init mode.
     */
    public void init() {
        // INIT makes cancel dispose only the task manager. The field is static, so every instance
        // shares the last mode set.
        mode = INIT;
        new MainPanel(user).show();
    }
}
