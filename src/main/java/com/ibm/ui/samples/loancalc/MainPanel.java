package com.ibm.ui.samples.loancalc;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskManagerException;
import com.ibm.ui.framework.UserTaskManager;

public class MainPanel {

	private UserTaskManager m_utm;
    private UserContext m_uc;

	private LoanCalculatorBean loanCalculatorBean;



	public MainPanel(UserContext uc) {
		super();
        m_uc = uc;
	}


    /**
     * Creates the bean and the task manager and shows the main panel.
     */
    public void show() {

       // load runs before the task manager exists, so it must not use m_utm.
       loanCalculatorBean = new LoanCalculatorBean();
	   loanCalculatorBean.load();
	   try {

         // Create the UTM for our bean
         m_utm = new UserTaskManager("com.ibm.ui.samples.loancalc.LoanCalculatorAuiml","MainPanel", new DataBean[] { loanCalculatorBean },
                                      null, m_uc);

	       // Give the UTM reference to the bean
	       loanCalculatorBean.setUTM( m_utm );

         // Give the user context reference to the bean
         loanCalculatorBean.setUC (m_uc);

	       // Add the bean as a UTM commit and cancel listener
	       m_utm.addCommitListener(loanCalculatorBean);
	       m_utm.addCancelListener(loanCalculatorBean);

         // Add TaskActionEvent listener
         m_utm.addTaskActionListener(loanCalculatorBean);

	       // Invoke the UTM.
	       m_utm.invoke();

	   } catch (TaskManagerException e)
      {
	   	     // On failure, only the stack trace is printed and no panel is shown.
	   	     e.printStackTrace();
	    }
}
}
