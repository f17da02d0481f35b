package com.ibm.ui.samples.loancalc;

import com.ibm.aui.UserContext;
import com.ibm.ui.framework.Capabilities;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.util.Locale;

public class LoanCalculatorBean implements DataBean, TaskActionListener {

    public void actionPerformed(TaskActionEvent evt)
    {
       // This check does not return, so the element-name check below still runs for the same
       // event.
       if (evt.getActionCommand().compareTo("CANCEL") == 0)
       {
          // User has chosen to cancel out of the sample.
          // If started through main(), exit the client;
          // otherwise just dispose the task manager.
          if (LoanCalculator.mode == LoanCalculator.MAIN)
             System.exit(0);
          else 
             m_utm.dispose();
       }

       if (evt.getElementName().compareTo("Calculate") == 0)
       {  
          // Store the entered values in the bean
          m_utm.storeElement("LoanAmount");
          m_utm.storeElement("NumberOfPayments");
          m_utm.storeElement("InterestRate");
            
          // Calculate Payment Amount
          // M = P [ i(1+i)^n ] / [ (1+i)^n - 1]
          m_dPaymentAmount = (m_dLoanAmount * m_dInterestRate/100 *
                              StrictMath.pow((1 + m_dInterestRate/100),
                                             m_dNumberOfPayments))/
                                  (StrictMath.pow((1 + m_dInterestRate/100),
                                                    m_dNumberOfPayments) - 1);
          // At a zero rate that is 0/0; the payments just share the loan.
          if (m_dInterestRate == 0)
             m_dPaymentAmount = m_dLoanAmount / m_dNumberOfPayments;
        
          // Calculate Total Interest Paid
          m_dTotalInterestPaid = (m_dPaymentAmount * m_dNumberOfPayments) -
                                 m_dLoanAmount;
            
          // Replace the contents of the elements with the new data.
          refreshMainPanel();
          
          return;
       } // if Calculate
    }  //actionPerformed


    public void setUTM(UserTaskManager utm) {
	  m_utm = utm;
    }


    public void setUC(UserContext uc) {
	  m_uc = uc;
    }


    public void load() {
    }


    public void verifyChanges() {
    }


    public void save() {
    }


    public Capabilities getCapabilities() {
        return null;
    }


    /*
     * Attribute:
     *              Loan Amount     double
     *              Number of Payments   double
     *              Interest Rate   double
     *              Payment Amount  double
     *              Total Interest Paid double
     */

    private double m_dLoanAmount = 10000;
    private double m_dNumberOfPayments = 0;
    private double m_dInterestRate = 10;
    private double m_dPaymentAmount = 0;
    private double m_dTotalInterestPaid = 0;

    private UserTaskManager m_utm;
    private UserContext m_uc;


    public double getLoanAmount() {
       return m_dLoanAmount;
    }


    public void setLoanAmount(double dLoanAmount) {
       m_dLoanAmount = dLoanAmount;
    }


    public int getNumberOfPayments() {
       // The cast truncates toward zero, so 12.9 payments reads as 12.
       return (int) m_dNumberOfPayments;
    }


    public void setNumberOfPayments(double dNumberOfPayments) {
       m_dNumberOfPayments = dNumberOfPayments;
    }


    public double getInterestRate() {
       return m_dInterestRate;
    }


    public void setInterestRate(double dInterestRate) {
       m_dInterestRate = dInterestRate;    
    }

    public String getPaymentAmount() {
       return roundDouble(m_dPaymentAmount);
    }


    public void setPaymentAmount(String dPaymentAmount) {
    }


    public String getTotalInterestPaid() {
       return roundDouble(m_dTotalInterestPaid);
    }


    public void setTotalInterestPaid(String dTotalInterestPaid) {
    }


    public int getListRowStatus() {
       return 3;
    }


    /**
     * Row 0 shows zero interest and principal with the full loan as balance. Row k replays k
     * payments from the start, so each call costs O(row). For 10000 at 10% in 2 payments, row 1:
     * interest 1000, principal 4761.90, balance 5238.09.
     */
    public ItemDescriptor[] getListRowAt(int row) {
       double dInterest = 0;
       double dPrincipal = 0;
       double dBalance = m_dLoanAmount;
       for (int nIdx = 0; nIdx < row; ++nIdx)
       {
	      dInterest = dBalance * (1 + m_dInterestRate/100) - dBalance;
		  dPrincipal = m_dPaymentAmount - dInterest;
		  dBalance = dBalance * (1 + m_dInterestRate/100) - m_dPaymentAmount;
       }

       ItemDescriptor aItems[] = new ItemDescriptor[3];
       for (int nIdx = 0; nIdx < 3; ++nIdx)
       {
          aItems[nIdx] = new ItemDescriptor();
	   }
       aItems[0].setTitle(roundDouble(dInterest));
	   aItems[1].setTitle(roundDouble(dPrincipal));
	   aItems[2].setTitle(roundDouble(dBalance));
	
	   return aItems;
    }



    public int[] getListSelection() {
        return new int[0];
    }


    public int getListRowCount() {
        // The extra row is the starting-balance row 0 of getListRowAt.
        return 1 + (int) m_dNumberOfPayments;
    }


    public void setListSelection(int[] rows) {
    }


    public void refreshMainPanel() {

      // These names must match the element names the task manager was built with.
      m_utm.refreshElement("PaymentAmount");
      m_utm.refreshElement("Table1");
      m_utm.refreshElement("TotalInterestPaid");
    }

    // Cuts the number after two fractional digits; a single fractional
    // digit is padded with '0'.
    private String roundDouble (double dToRound) {
      boolean fDecPt=false;
      int cFractionDigits=0;
      
      // Truncates rather than rounds. "1234.5678" becomes "1234.56", "12.5" becomes "12.50", and
      // "12.0" becomes "12.00". The text is plain decimal in any locale, with String.valueOf's
      // digits, since String.valueOf itself writes tiny and huge numbers with an exponent.
      String sNumber = String.format(Locale.ROOT, "%.20f", dToRound);
      char[] oldchars = sNumber.toCharArray();
      char[] newchars = new char[oldchars.length];
      int i = 0; 
      for (i=0; i<oldchars.length; i++) {
        newchars[i]=oldchars[i]; 
        if (oldchars[i]=='.') {
          fDecPt=true; 
        }
        if (fDecPt) {
          cFractionDigits++; 
        }
        // i is advanced past the second fraction digit so that it counts the characters to keep.
        if (cFractionDigits==3) {
          i++;
          break;
        }
      }
      // Only one fraction digit was seen, so one extra slot is kept for the padding '0'.
      if (cFractionDigits==2) {
        newchars = new char[i+1];
        newchars[i] = '0';
      } else {
        newchars = new char[i];
      }
      for (int j=0; j<i; j++) {
        newchars[j] = oldchars[j];
      }
      return String.valueOf(newchars);
    }

}
