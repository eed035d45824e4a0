/*
 * Runs a menu flow on a phone that collects a service type, a provider, an account number, an
 * amount and a password, then builds a prefixed order message and passes it, with a stored center
 * number, to a composer screen. commandAction is the single dispatcher: it checks which screen
 * raised a command, stores the choice in string fields and moves on through switchDisplayable.
 * Each screen, list, field and command is built lazily by its getter and then reused, so text
 * captured at first creation, such as the confirmation details and the message, stays as first
 * built. getSMSType must run before any password or settings step, because it creates the database
 * object, seeds default records and runs the expiry check that chooses between the main menu and
 * an expired notice.
 */
package QuadeBex;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.k;

public class QuadeBex_2 extends MIDlet implements CommandListener {
    /**
     * Built once in getSmsComposer from smsPrefix, provider, number, amount and connectionType,
     * each joined by " - ". Those fields must already hold their final values when the composer is
     * first requested.
     */
    private String smsMessage = "";
    /**
     * Set by the main-menu OK handler to the fixed prefix of the chosen service type. The Settings
     * entry leaves it unchanged.
     */
    private String smsPrefix = "";
    /**
     * Holds either the entry chosen in the provider list or, on the Bill path, the division code
     * typed into divisionField. The number-length checks compare it against fixed provider names.
     */
    private String provider = "";
    private String number = "";
    private String amount = "";
    /**
     * Readable service-type label shown first in the confirmation details. It is set in the same
     * branches that set smsPrefix.
     */
    private String rechargeType = "";
    private String details = "";
    /**
     * Stays empty unless the Balance Transfer path passes through recTypeList. There the "DTH"
     * choice stores "DTV" and the "Mobile" choice stores "Mobile".
     */
    private String connectionType = "";
    
    private Form confirmForm;
    private StringItem detailsItem;
    private unnamed.d splashScreen;
    private a smsComposer;
    private unnamed.e waitScreen;
    private Alert sentAlert;
    private Alert errorAlert;
    private List providerList;
    private List smsTypeList;
    private Form numberForm;
    private Form divisionForm;
    private TextField numberField;
    private TextField divisionField;
    private Form amountForm;
    private TextField amountField;
    private Form passwordForm;
    private TextField passwordField;
    private Command confirmOkCommand;
    private Command confirmExitCommand;
    private Command composerExitCommand;
    private Command smsTypeOkCommand;
    private Command providerOkCommand;
    private Command smsTypeExitCommand;
    private Command providerExitCommand;
    private Command numberOkCommand;
    private Command divisionOkCommand;
    private Command amountOkCommand;
    private Command passwordOkCommand;
    private Image splashImage;
    private k task;
    /**
     * Parsed only to reject non-numeric or negative amounts. The text placed in the message comes
     * from amountField, not from this value.
     */
    private Integer amountValue;
    private List recTypeList;
    private Command recTypeOkCommand;
    private Command recTypeExitCommand;
    /**
     * Read from the database with index 2 when the composer is first built. The change-SMS-center
     * form writes to the same index.
     */
    private String smsCenter;
    /**
     * Refreshed from the database with index 1 before each password comparison, so a password
     * saved through the settings form takes effect at the next check.
     */
    private String storedPassword;
    /**
     * Created only inside getSMSType. The password, settings and composer steps all call it, so
     * they depend on the main menu having been built first.
     */
    private b database;
    private Form changePwdForm;
    private TextField oldPwdField;
    private TextField newPwdField;
    private TextField confirmPwdField;
    private Command changePwdOkCommand;
    private Form changeSmsForm;
    private TextField newSmsCenterField;
    private TextField confirmSmsCenterField;
    private Command changeSmsOkCommand;
    /**
     * storedMonth and storedYear come from database indexes 4 and 5. currentMonth and currentYear
     * are parsed from the device date text. Together they feed the single expiry comparison in
     * getSMSType.
     */
    private int storedMonth;
    private int storedYear;
    private String dateText;
    private int currentMonth;
    private int currentYear;
    private String monthName;
    private List setTypeList;
    private Command setTypeOkCommand;
    private Command setTypeExitCommand;
    
    /**
     * The splash screen is made current during construction. startApp is empty, so nothing further
     * happens when the platform starts the MIDlet.
     */
    public QuadeBex_2() {
        startMIDlet();
    }
    
    public void startMIDlet() {
        switchDisplayable(null, getSplashScreen());
    }
    
    public void resumeMIDlet() {
        
    }
    
    /**
     * With a null alert the next screen is shown at once. Otherwise the MIDP Display shows the
     * alert first and then the next screen once the alert is dismissed.
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        
        if(alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }
    
    /**
     * Each branch matches the screen that raised the event and then the command. A command with no
     * matching branch leaves the current screen in place.
     */
    public void commandAction(Command command, Displayable displayable) {
        // Rejected input clears the field and shows the amount form again. Accepted input is
        // stored and leads on to either the connection-type list or the password form.
        if(displayable == amountForm) {
                
                if(command == amountOkCommand) {
                      // An empty entry simply shows the same form again, so the user stays on the
                      // amount screen until they type something.
                      if(amountField.getString().equals("")){
                     
                    switchDisplayable(null, getAmts());
                    return;
     
                }
                if(amountField.getString().length()<=0) {
                    amountField.setString("");
                    switchDisplayable(null, getAmts());
                    return;
                }
                // The NUMERIC constraint can still admit a minus sign, alone or leading, hence the
                // checks that follow. The field's five-character limit keeps the value within int,
                // at most 99999.
                try {
                    amountValue = Integer.valueOf(amountField.getString());
                } catch(NumberFormatException e) {
                    amountField.setString("");
                    switchDisplayable(null,getAmts());
                    return;
                }
                // A negative amount is cleared and re-requested. Zero passes, because only values
                // below 0 are turned away.
                if(amountValue.intValue()<0){
                    amountField.setString("");
                    switchDisplayable(null,getAmts());
                    return;
                }
                    // Stored with currency decoration, for example an entry of 250 becomes
                    // "Rs.250/-". This text goes into both the confirmation details and the
                    // message.
                    amount = "Rs." + amountField.getString() + "/-";
                    
                    // Reads the main menu's current selection, not a saved flag. Only the Balance
                    // Transfer type detours through recTypeList before the password step.
                    if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("Balance Transfer")) {
                       switchDisplayable(null, getRecType());
                       return;
                   }
                    switchDisplayable(null, getPForm());
                    return;
                }
            
            
        } else if(displayable == confirmForm) {
                if(command == confirmExitCommand) {
                    exitMIDlet();
                    return;
                } else if(command == confirmOkCommand) {
                    switchDisplayable(null, getSmsComposer());
                    return;
                }
            
            
        } else if(displayable == providerList) {
                // With an IMPLICIT list, selecting an entry raises SELECT_COMMAND. That calls
                // ProviderListAction, which does not move to another screen; only the OK command
                // advances.
                if(command == List.SELECT_COMMAND) {
                    ProviderListAction();
                    return;
                } else if(command == providerExitCommand) {
                    exitMIDlet();
                    return;
                } else if(command == providerOkCommand) {
                    // Each branch shows the number form and then narrows numberField's maximum
                    // length to 12, 11, 10, 11, 10 or 8 characters. Any other provider gets 10.
                    // Under MIDP, lowering the maximum truncates longer text already in the field.
                    provider = getProviderList().getString(getProviderList().getSelectedIndex());
                    if(provider.equals("Big TV")) {
                        
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(12);
                        
                        return;
                    } else if(provider.equals("Dish TV")) {
                        
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(11);
                        
                        return;
                    } else if(provider.equals("Tata Sky")) {
                        
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(10);
                        
                        return;
                    } else if(provider.equals("Sun TV")) {
                        
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(11);
                        
                        return;
                    } else if(provider.equals("Airtel TV")) {
                        
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(10);
                        
                        return;
                    } else if(provider.equals("Videocon D2H")) {
                        
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(8);
                        
                        return;
                    }else {
                        
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(10);
                        
                        return;
                    }
                }
            
            
        } else if(displayable == numberForm) {
            
                // An empty field re-shows the form. Five provider names then require an exact
                // length: 11, 12, 11, 10 and 10 digits. A wrong length clears the field and asks
                // again.
                if(command == numberOkCommand) {
                    if(numberField.getString().equals("")){
                        
                        switchDisplayable(null, getNumberForm());
                        return;
                    
                    }
                    if(provider.equals("Dish TV")) {
                    if(numberField.getString().length()!=11) {
                    numberField.setString("");
                    switchDisplayable(null, getNumberForm());
                    return;
                }
                    
                    
                    number = numberField.getString();
                    switchDisplayable(null, getAmts());
                    return;
                }
                
                if(provider.equals("Big TV")) {
                if(numberField.getString().length()!=12) {
                numberField.setString("");
                switchDisplayable(null, getNumberForm());
                return;
                }
                
                number = numberField.getString();
                switchDisplayable(null, getAmts());
                return;
                }
                
                if(provider.equals("Sun TV")) {
                if(numberField.getString().length()!=11) {
                numberField.setString("");
                switchDisplayable(null, getNumberForm());
                return;
                }
                
                number = numberField.getString();
                switchDisplayable(null, getAmts());
                return;
                }
                
                if(provider.equals("Tata Sky")) {
                if(numberField.getString().length()!=10) {
                numberField.setString("");                   
                switchDisplayable(null, getNumberForm());
                return;
                }
                   
                number = numberField.getString();
                switchDisplayable(null, getAmts());
                return;
                }
                
                if(provider.equals("Airtel TV")) {
                if(numberField.getString().length()!=10) {
                numberField.setString("");
                switchDisplayable(null, getNumberForm());
                return;
            
                }
                   number = numberField.getString();
                   switchDisplayable(null, getAmts());
                   return;
                }
                
                // Any provider without an exact-length rule, including names typed on the Bill
                // path, accepts any non-empty number up to the field's current maximum.
                number = numberField.getString();
                switchDisplayable(null, getAmts());
                return;
                }  
                
            
        } else if(displayable == passwordForm) {
              if(command == passwordOkCommand) {
                  // The typed text must equal the database string for index 1 exactly. On a match
                  // the confirmation form is shown.
                  storedPassword = database.a(1, "MY_DB");
                  if(passwordField.getString().equals(storedPassword)) {
                switchDisplayable(null, getCform());
                return;
                }
                // The form is reused, so each failed attempt appends one more warning line below
                // the field and clears the typed password.
                switchDisplayable(null, getPForm());
                passwordForm.append("Wrong Password Please Check");
                passwordField.setString("");
                
                
            }
            
            
        } else if(displayable == divisionForm) {
              if(command == divisionOkCommand) {
                // On the Bill path the division code takes the provider's place. Later steps and
                // the message therefore carry the code where a provider name would be.
                provider = divisionField.getString();
                switchDisplayable(null, getNumberForm());
                return;

            }
            
            
        } else if(displayable == smsTypeList) {
                if(command == List.SELECT_COMMAND) {
                    SMSTypeAction();
                    return;
                } else if(command == smsTypeExitCommand) {
                    exitMIDlet();
                    return;
                } else if(command == smsTypeOkCommand) {
                    // Each service type sets its own prefix and label, then branches. Four types
                    // go to the provider list, Balance Enquiry goes straight to the password form,
                    // Balance Transfer goes to the number form, Bill goes to the division form,
                    // and Settings goes to the settings list.
                    if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("Recharge")) {
                        smsPrefix = "@AR ER -R ";
                        rechargeType = "Recharge";
                        switchDisplayable(null, getProviderList());
                        
                        return;
                    } else if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("TopUp")) {
                        smsPrefix = "@AR ER -T ";
                        rechargeType = "TopUp";
                        switchDisplayable(null, getProviderList());
                        
                        return;
                        
                    } else if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("Balance Enquiry")) {
                        smsPrefix = "@AR BAL ";
                        rechargeType = "Balance Enquiry";
                        
                        switchDisplayable(null, getPForm());
                        
                        return;
                    } else if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("Balance Transfer")) {
                        smsPrefix = "@AR TFR ";
                        rechargeType = "Balance Transfer";
                        
                        // Balance Transfer skips the provider list, so provider keeps whatever
                        // value it already had. The number field is capped at 10 characters.
                        switchDisplayable(null, getNumberForm());
                        numberField.setMaxSize(10);
                        
                        return;
                    } else if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("Bill")) {
                        smsPrefix = "@AR BILL ";
                        rechargeType = "Bill";
                        
                        switchDisplayable(null, getDivCod());
                        
                        return;
                    } else if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("First Recharge")) {
                        smsPrefix = "@AR FRC ";
                        rechargeType = "First Recharge";
                       
                        switchDisplayable(null, getProviderList());
                        return;
                    } else if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("SMS Pack")) {
                        smsPrefix = "@AR SMS ";
                        rechargeType = "SMS Pack";
                        
                        switchDisplayable(null, getProviderList());
                        return;
                    }
                      else if(getSMSType().getString(getSMSType().getSelectedIndex()).equals("Settings")) {
                        // Settings sets no prefix or label and only opens the settings list.
                        switchDisplayable(null, getSetType());
                        return;
                      }
                
        }
            
            
        } else if(displayable == setTypeList) {
                if(command == setTypeOkCommand) {
                    if(getSetType().getString(getSetType().getSelectedIndex()).equals("Change Password")) {
                        switchDisplayable(null, getcPwdForm());
                        return;
                    } else if(getSetType().getString(getSetType().getSelectedIndex()).equals("Change SMS Center")) {
                        switchDisplayable(null, getcsmsForm());
                        return;
                    }
                   
                } else if(command == setTypeExitCommand) {
                    switchDisplayable(null, getSMSType());
                    return;
            }
            
            
        } else if(displayable == changeSmsForm) {
                if(command == changeSmsOkCommand) {
                // A value made only of spaces counts as blank after trim. A warning is appended to
                // the reused form and nothing is stored.
                if(newSmsCenterField.getString().trim().length()==0 || confirmSmsCenterField.getString().trim().length()==0){
                  switchDisplayable(null, getcsmsForm());
                  changeSmsForm.append("Any of the numbers should not be blank");
                  return;
                }
                if(!newSmsCenterField.getString().equals(confirmSmsCenterField.getString())) {
                  switchDisplayable(null, getcsmsForm());
                  changeSmsForm.append("Both numbers does not match");
                  return;
                }
                // Saved under index 2, the same index getSmsComposer reads. A composer that
                // already exists keeps the center number it was built with.
                database.a(newSmsCenterField.getString(), 2, "MY_DB");
                switchDisplayable(null, getSMSType());
                return;
                }
            
            
        } else if(displayable == changePwdForm) {
                if(command == changePwdOkCommand) {
                // The stored password is re-read before validation. The checks run in a fixed
                // order: blank fields first, then the old password, then the match between new and
                // confirm, and each failure appends its own warning.
                storedPassword = database.a(1, "MY_DB");
                if(oldPwdField.getString().trim().length()==0 ||
                newPwdField.getString().trim().length()==0 ||
                confirmPwdField.getString().trim().length()==0){
                    switchDisplayable(null, getcPwdForm());
                    changePwdForm.append("Any of the passwords should not be blank");
                    return;
                }
                if(!oldPwdField.getString().equals(storedPassword)){
                    switchDisplayable(null, getcPwdForm());
                    changePwdForm.append("Old password does not match");
                    return;
                }
                if(!newPwdField.getString().equals(confirmPwdField.getString())){
                    switchDisplayable(null, getcPwdForm());
                    changePwdForm.append("New password and confirm password does not match");
                    return;
                }
                // Saved under index 1, which the password form compares against. Control then
                // returns to the main menu.
                database.a(newPwdField.getString(), 1, "MY_DB");
                switchDisplayable(null, getSMSType());
                return;
                }
            
            
        } else if(displayable == recTypeList) {
              if(command == List.SELECT_COMMAND) {
                  RecTypeAction();
                  return;
              } else if(command == recTypeExitCommand) {
                  exitMIDlet();
                  return;
              } else if(command == recTypeOkCommand) {
                  if(getRecType().getString(getRecType().getSelectedIndex()).equals("Mobile")) {
                      connectionType = "Mobile";
                      switchDisplayable(null, getPForm());
                      
                      return;
                  } else 
                  if(getRecType().getString(getRecType().getSelectedIndex()).equals("DTH")) {
                      // The "DTH" choice stores the text "DTV" in connectionType, and that text is
                      // what appears in the details and the message.
                      connectionType = "DTV";
                      switchDisplayable(null, getPForm());
                      
                      return;
                  }
              }
              
            
        } else if(displayable == smsComposer) {
                // The composer's own command a.a_3 leads to the wait screen, whose task is set up
                // in getTask.
                if(command == a.a_3) {
                    switchDisplayable(null, getWaitScreen());
                    return;
                } else if(command == composerExitCommand) {
                    exitMIDlet();
                    return;
                }
                
            
        } else if(displayable == splashScreen) {
                // The splash screen's command unnamed.d.a opens the main menu. This is the first
                // call to getSMSType, which creates the database and runs the expiry check.
                if(command == unnamed.d.a) {
                    switchDisplayable(null, getSMSType());
                    return;
                }
            
            
        } else if(displayable == waitScreen) {
                // The wait screen reports through one of two commands. unnamed.e.b shows the error
                // alert and unnamed.e.a_10 shows the sent alert, and both return to the composer
                // once the alert is dismissed.
                if(command == unnamed.e.b) {
                    switchDisplayable(getAlertError(), getSmsComposer());
                } else if(command == unnamed.e.a_10) {
                    switchDisplayable(getAlertSent(), getSmsComposer());
                }
            
            
        }
    }
    
    /**
     * Built on first request with the splash image, a welcome text and a title, with this MIDlet
     * as its command listener.
     */
    public unnamed.d getSplashScreen() {
        if(splashScreen == null) {
            splashScreen = new unnamed.d(getDisplay());
            splashScreen.setTitle("Apna Recharge Online");
            splashScreen.setCommandListener(this);
            splashScreen.a(getSplashImage());
            splashScreen.a("Welcome To Apna Recharge Online.");
            splashScreen.a(2000);
        }
        return splashScreen;
    }
    
    /**
     * The center number and the message are read only when the composer is first built. Returning
     * to it later, for example after an alert, shows the same composer and text.
     */
    public a getSmsComposer() {
        if(smsComposer == null) {
            
            smsCenter = database.a(2, "MY_DB");
            
            // With prefix "@AR ER -R ", provider P, number N, amount "Rs.250/-" and an empty
            // connectionType, this gives "@AR ER -R  - P - N - Rs.250/- - ", with the trailing
            // separator still present.
            smsMessage = smsPrefix +" - "+ provider +" - "+ number +" - "+ amount +" - "+connectionType;
            smsComposer = new a(getDisplay());
            smsComposer.setTitle("");
            smsComposer.addCommand(a.a_3);
            smsComposer.addCommand(getSmsComposerExit());
            smsComposer.setCommandListener(this);
            smsComposer.a_3(-1);
            smsComposer.b(-1);
            smsComposer.a(smsCenter);
            smsComposer.c(smsMessage);
            smsComposer.a(false);
            smsComposer.b("Ph. No. :");
            smsComposer.d("Message:");
            
        }
        return smsComposer;
    }
    
    /**
     * The wait screen is given the task from getTask and reports back through the command branch
     * for waitScreen in commandAction.
     */
    public unnamed.e getWaitScreen() {
        if(waitScreen == null) {
            waitScreen = new unnamed.e(getDisplay());
            waitScreen.setTitle("Please Wait");
            waitScreen.setCommandListener(this);
            waitScreen.a("Please Wait");
            waitScreen.a(getTask());
            
        }
        return waitScreen;
    }
    
    /**
     * Alert.FOREVER keeps the alert up until the user dismisses it, and only then does the
     * composer passed with it become current.
     */
    public Alert getAlertError() {
        if(errorAlert == null) {
            errorAlert = new Alert("Error Sending SMS", "Error", null, AlertType.ERROR);
            errorAlert.setTimeout(Alert.FOREVER);
            
        }
        return errorAlert;
    }
    
    public Alert getAlertSent() {
        if(sentAlert == null) {
            sentAlert = new Alert("Thanks", "Message Sent. Happy Recharging", null, AlertType.CONFIRMATION);
            sentAlert.setTimeout(Alert.FOREVER);
            
        }
        return sentAlert;
    }
    
    public Command getSmsComposerExit() {
        if(composerExitCommand == null) {
            composerExitCommand = new Command("Exit", Command.EXIT, 0);
            
        }
        return composerExitCommand;
    }
    
     /**
      * The task is created once and given an object built from this MIDlet, so every later call
      * shares the same task.
      */
     public k getTask() {
        if(task == null) {
            task = new k();
            
            task.a(new e(this));
        }
        return task;
    }
    
    /**
     * Holds 21 entries. The flag array passed to setSelectedFlags must have the same length, 21,
     * with only the first entry marked.
     */
    public List getProviderList() {
        if(providerList == null) {
            providerList = new List("Select Provider", Choice.IMPLICIT);
            providerList.append("Airtel", null);
            providerList.append("BSNL", null);
            providerList.append("Idea", null);
            providerList.append("Loop", null);
            providerList.append("MTS", null);
            providerList.append("MTNL", null);
            providerList.append("Reliance", null);
            providerList.append("S Tel", null);
            providerList.append("Tata Indicom", null);
            providerList.append("Tata Docomo", null);
            providerList.append("Uninor", null);
            providerList.append("Virgin Mobile", null);
            providerList.append("Vodafone", null);
            providerList.append("Videocon", null);
            providerList.append("Aircel", null);
            providerList.append("Airtel TV", null);
            providerList.append("Big TV", null);
            providerList.append("Dish TV", null);
            providerList.append("Sun TV", null);
            providerList.append("Tata Sky", null);
            providerList.append("Videocon D2H", null);
            providerList.addCommand(getProviderListOk());
            providerList.addCommand(getProviderListExit());
            providerList.setCommandListener(this);
            providerList.setSelectedFlags(new boolean[] {true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false});
        }
        return providerList;
    }
    
    public void ProviderListAction() {
        String stringSelected = getProviderList().getString(getProviderList().getSelectedIndex());
        if(stringSelected != null && !stringSelected.equals("Airtel") && !stringSelected.equals("Big TV") && !stringSelected.equals("BSNL") && !stringSelected.equals("Dish TV") && !stringSelected.equals("Idea") && !stringSelected.equals("MTS") && !stringSelected.equals("Reliance") && !stringSelected.equals("Tata Indicom") && !stringSelected.equals("Tata Sky") && !stringSelected.equals("Virgin Mobile") && !stringSelected.equals("Vodafone") && !stringSelected.equals("Sun TV") && !stringSelected.equals("Airtel TV") && !stringSelected.equals("Aircel") && !stringSelected.equals("Tata Docomo") && !stringSelected.equals("Videocon D2H") && !stringSelected.equals("IPTV")) {
            if(stringSelected.equals("Videocon")) {
                
            }
        }
    }
    
    public Command getProviderListOk() {
        if(providerOkCommand == null) {
            providerOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return providerOkCommand;
    }
    
    /**
     * On first call this opens or creates the database, seeds defaults when the count returned is
     * 0, compares the stored expiry month and year with the device date, and builds either the
     * eight-entry menu or a one-line expired list. Later calls return the cached list without
     * checking again.
     */
    public List getSMSType() {
        if(smsTypeList == null) {
            
            if(database == null) {
                    database = new b();
                }
                // Records are seeded only when database.a_3 returns 0 for "MY_DB", so values saved
                // in earlier runs are kept.
                if (database.a_3("MY_DB") == 0) {
                    // Default records: password, SMS center, expiry day, expiry month, expiry year
                    try {
                        database.a("0000", "MY_DB");
                        database.a("9000000000", "MY_DB");
                        database.a("30", "MY_DB");
                        database.a("6", "MY_DB");
                        database.a("2012", "MY_DB");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                
                // Indexes 4 and 5 hold the seeded month and year. Integer.valueOf throws
                // NumberFormatException if either is not a number.
                storedMonth = Integer.valueOf(database.a(4, "MY_DB")).intValue();
                storedYear = Integer.valueOf(database.a(5, "MY_DB")).intValue();
                StringBuffer buffer = null;
                // buffer is assigned only for the CLDC-1.0 and CLDC-1.1 configuration values. For
                // any other value it stays null when dateText is read from it.
                if (System.getProperty("microedition.configuration")
                        .equals("CLDC-1.0")) {
                    Calendar cal = Calendar.getInstance();
                    buffer = new StringBuffer(cal.toString());
                } else if (System.getProperty("microedition.configuration")
                        .equals("CLDC-1.1")) {
                    Date date = new Date();
                    buffer = new StringBuffer(date.toString());
                }
                dateText = buffer.toString();
                // Date.toString yields "EEE MMM dd HH:mm:ss zzz yyyy", so characters 4..6 hold the
                // English month abbreviation. currentYear is taken from the last four
                // characters.
                monthName = dateText.substring(4, 7);
                // Each abbreviation is compared in turn. If none matches, currentMonth keeps its
                // earlier value, which is 0 on first use, and that always passes a same-year
                // check.
                if (monthName.equals("Jan")) {
                    currentMonth = Integer.valueOf("1").intValue();
                }
                if (monthName.equals("Feb")) {
                    currentMonth = Integer.valueOf("2").intValue();
                }
                if (monthName.equals("Mar")) {
                    currentMonth = Integer.valueOf("3").intValue();
                }
                if (monthName.equals("Apr")) {
                    currentMonth = Integer.valueOf("4").intValue();
                }
                if (monthName.equals("May")) {
                    currentMonth = Integer.valueOf("5").intValue();
                }
                if (monthName.equals("Jun")) {
                    currentMonth = Integer.valueOf("6").intValue();
                }
                if (monthName.equals("Jul")) {
                    currentMonth = Integer.valueOf("7").intValue();
                }
                if (monthName.equals("Aug")) {
                    currentMonth = Integer.valueOf("8").intValue();
                }
                if (monthName.equals("Sep")) {
                    currentMonth = Integer.valueOf("9").intValue();
                }
                if (monthName.equals("Oct")) {
                    currentMonth = Integer.valueOf("10").intValue();
                }
                if (monthName.equals("Nov")) {
                    currentMonth = Integer.valueOf("11").intValue();
                }
                if (monthName.equals("Dec")) {
                    currentMonth = Integer.valueOf("12").intValue();
                }
                currentYear = Integer.valueOf(dateText.substring(dateText.length() - 4)).intValue();

                // A stored month is valid through the end of that month. With stored month 6, a
                // current month of 6 in the same year passes, a current month of 7 in the same
                // year fails, and any later year fails.
                if (storedYear > currentYear || (storedYear == currentYear && storedMonth >= currentMonth)) {

            
            smsTypeList = new List("Apna Recharge Online", Choice.IMPLICIT);
            smsTypeList.append("Recharge", null);
            smsTypeList.append("TopUp", null);
            smsTypeList.append("Balance Enquiry", null);
            smsTypeList.append("Balance Transfer", null);
            smsTypeList.append("Bill", null);
             smsTypeList.append("First Recharge", null);
            smsTypeList.append("SMS Pack", null);
            smsTypeList.append("Settings", null);
            
            smsTypeList.addCommand(getSMSTypeOk());
            smsTypeList.addCommand(getSMSTypeExit());
            smsTypeList.setCommandListener(this);
            smsTypeList.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
            // The eight flags match the eight entries appended above, and only the first entry is
            // preselected.
            smsTypeList.setSelectedFlags(new boolean[]{true, false, false, false, false, false, false, false});
                } else {
                    smsTypeList = new List("Apna Recharge Online", Choice.IMPLICIT);
                    smsTypeList.append("Software Expired. Kindly ask for new software", null);
                    
                    exitMIDlet();
                }
        }
        return smsTypeList;
    }
    
    public void SMSTypeAction() {
        String stringSelected = getSMSType().getString(getSMSType().getSelectedIndex());
        if(stringSelected != null && !stringSelected.equals("Recharge") && !stringSelected.equals("TopUp") && !stringSelected.equals("Balance Enquiry") && !stringSelected.equals("Balance Transfer") && !stringSelected.equals("Bill") && !stringSelected.equals("First Recharge") && !stringSelected.equals("SMS Pack")) {
            if(stringSelected.equals("Settings")) {
                
            }
        }
    }
    
    public Command getSMSTypeOk() {
        if(smsTypeOkCommand == null) {
            smsTypeOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return smsTypeOkCommand;
    }
    
    public Command getSMSTypeExit() {
        if(smsTypeExitCommand == null) {
            smsTypeExitCommand = new Command("Exit", Command.EXIT, 0);
            
        }
        return smsTypeExitCommand;
    }
    
    /**
     * Reached only on the Balance Transfer path after the amount step. Its OK command sets
     * connectionType and then opens the password form.
     */
    public List getRecType() {
        if(recTypeList == null) {
            
            
            recTypeList = new List("Apna Recharge Online", Choice.IMPLICIT);
            recTypeList.append("DTH", null);
            recTypeList.append("Mobile", null);
           
            
            recTypeList.addCommand(getRecTypeOk());
            recTypeList.addCommand(getRecTypeExit());
            recTypeList.setCommandListener(this);
            recTypeList.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
            recTypeList.setSelectedFlags(new boolean[]{true, false});
        }
        return recTypeList;
    }
    
    public void RecTypeAction() {
        String stringSelected = getSMSType().getString(getSMSType().getSelectedIndex());
        if(stringSelected != null && !stringSelected.equals("Mobile")) {
            if(stringSelected.equals("DTH")) {
                
            }
        }
    }
    
    public Command getRecTypeOk() {
        if(recTypeOkCommand == null) {
            recTypeOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return recTypeOkCommand;
    }
    
    public Command getRecTypeExit() {
        if(recTypeExitCommand == null) {
            recTypeExitCommand = new Command("Exit", Command.EXIT, 0);
            
        }
        return recTypeExitCommand;
    }
    
    /**
     * Offers the two settings screens. Its OK and Exit commands are handled in the setTypeList
     * branch of commandAction.
     */
    public List getSetType() {
        if(setTypeList == null) {
            setTypeList = new List("Apna Recharge Online", Choice.IMPLICIT);
            setTypeList.append("Change Password", null);
            setTypeList.append("Change SMS Center", null);
            setTypeList.addCommand(getSetTypeOk());
            setTypeList.addCommand(getSetTypeExit());
            setTypeList.setCommandListener(this);
            setTypeList.setFitPolicy(Choice.TEXT_WRAP_DEFAULT);
            setTypeList.setSelectedFlags(new boolean[]{true, false});
        }
        return setTypeList;
    }
    
    public void SetTypeAction() {
        String stringSelected = getSetType().getString(getSetType().getSelectedIndex());
        if(stringSelected != null && !stringSelected.equals("Change Password")) {
            if(stringSelected.equals("Change SMS Center")) {
                
            }
        }
    }
    
    public Command getSetTypeOk() {
        if(setTypeOkCommand == null) {
            setTypeOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return setTypeOkCommand;
    }
    
    public Command getSetTypeExit() {
        if(setTypeExitCommand == null) {
            setTypeExitCommand = new Command("Exit", Command.EXIT, 0);
            
        }
        return setTypeExitCommand;
    }
    
    public Command getProviderListExit() {
        if(providerExitCommand == null) {
            providerExitCommand = new Command("Exit", Command.EXIT, 0);
            
        }
        return providerExitCommand;
    }
    
    public Form getNumberForm() {
        if(numberForm == null) {
            numberForm = new Form("Apna Recharge Online", new Item[] {getNumberField()});
            numberForm.addCommand(getNumberFormOk());
            numberForm.setCommandListener(this);
        }
        return numberForm;
    }
    
    public TextField getNumberField() {
        if(numberField == null) {
            // Created with a 16-character NUMERIC limit. The provider and Balance Transfer
            // branches lower this limit after the form is shown.
            numberField = new TextField("Enter Mobile No. /ID", "", 16, TextField.NUMERIC);
            
        }
        return numberField;
    }
    
    public Command getNumberFormOk() {
        if(numberOkCommand == null) {
            numberOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return numberOkCommand;
    }
    
    /**
     * Shown only for the Bill type. The code typed here replaces provider before the number form
     * opens.
     */
    public Form getDivCod() {
        if(divisionForm == null) {
            divisionForm = new Form("Apna Recharge Online", new Item[] {getDivisionField()});
            divisionForm.addCommand(getDivCodOk());
            divisionForm.setCommandListener(this);
        }
        return divisionForm;
    }
    
    public TextField getDivisionField() {
        if(divisionField == null) {
            divisionField = new TextField("Enter Division Code", "", 16, TextField.NUMERIC);
            
        }
        return divisionField;
    }
    
    public Command getDivCodOk() {
        if(divisionOkCommand == null) {
            divisionOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return divisionOkCommand;
    }
    
    public Form getAmts() {
        if(amountForm == null) {
            amountForm = new Form("Apna Recharge Online", new Item[] {getAmtField()});
            amountForm.addCommand(getAmtsOK());
            amountForm.setCommandListener(this);
        }
        return amountForm;
    }
    
    public TextField getAmtField() {
        if(amountField == null) {
            // A maximum of five characters keeps any accepted amount at or below 99999.
            amountField = new TextField("Enter Amount", "", 5, TextField.NUMERIC);
            amountField.setPreferredSize(-1, -1);
            
        }
        return amountField;
    }
    
    public Command getAmtsOK() {
        if(amountOkCommand == null) {
            amountOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return amountOkCommand;
    }
    
    /**
     * The form is reused across attempts. Failed checks in commandAction append warning lines to
     * it, and nothing here removes them later.
     */
    public Form getPForm() {
        if(passwordForm == null) {
            
            
            
            passwordForm = new Form("Apna Recharge Online");
            passwordForm.deleteAll();
            passwordForm.append(getPField());
            passwordForm.addCommand(getPasswOk());
            passwordForm.setCommandListener(this);
            
            
        }
        return passwordForm;
    }
    
    public Form getcPwdForm() {
        if(changePwdForm == null) {
           
            changePwdForm = new Form("Apna Recharge Online");
            changePwdForm.deleteAll();
            changePwdForm.append(getcPwdField());
            changePwdForm.append(getcPwdnField());
            changePwdForm.append(getcPwdcField());
            changePwdForm.addCommand(getcPwdOk());
            changePwdForm.setCommandListener(this);
        }
        return changePwdForm;
    }
    
    public TextField getcPwdField() {
        if(oldPwdField == null) {
            // Each password field takes at most four masked digits, matching the four-digit seeded
            // default.
            oldPwdField = new TextField("Enter Old Password       ", "",
                    4, TextField.PASSWORD|TextField.NUMERIC);
            
        }
        return oldPwdField;
    }
    
    public TextField getcPwdnField() {
        if(newPwdField == null) {
            newPwdField = new TextField("Enter New Password     ", "",
                    4, TextField.PASSWORD|TextField.NUMERIC);
            
        }
        return newPwdField;
    }
    
    public TextField getcPwdcField() {
        if(confirmPwdField == null) {
            confirmPwdField = new TextField("Confirm New Password", "", 4, TextField.PASSWORD|TextField.NUMERIC);
            
        }
        return confirmPwdField;
    }
    
    public Command getcPwdOk() {
        if(changePwdOkCommand == null) {
            changePwdOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return changePwdOkCommand;
    }
    
    public Form getcsmsForm() {
        if(changeSmsForm == null) {
           
            changeSmsForm = new Form("Apna Recharge Online");
            changeSmsForm.deleteAll();
            changeSmsForm.append(getcsmsnField());
            changeSmsForm.append(getcsmscField());
            changeSmsForm.addCommand(getcsmsOk());
            changeSmsForm.setCommandListener(this);
        }
        return changeSmsForm;
    }
    
    public TextField getcsmsnField() {
        if(newSmsCenterField == null) {
            // Both center-number fields are masked and limited to 10 digits. The handler compares
            // their full text, so both must be identical.
            newSmsCenterField = new TextField("Enter New SMS Center     ", "",
                    10, TextField.PASSWORD|TextField.NUMERIC);
            
        }
        return newSmsCenterField;
    }
    
    public TextField getcsmscField() {
        if(confirmSmsCenterField == null) {
            confirmSmsCenterField = new TextField("Confirm New SMS Center", "", 10, TextField.PASSWORD|TextField.NUMERIC);
            
        }
        return confirmSmsCenterField;
    }
    
    public Command getcsmsOk() {
        if(changeSmsOkCommand == null) {
            changeSmsOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return changeSmsOkCommand;
    }
    
    public TextField getPField() {
        if(passwordField == null) {
            passwordField = new TextField("Enter Password", "",
                    4, TextField.PASSWORD|TextField.NUMERIC);
            
        }
        return passwordField;
    }
    
    public Command getPasswOk() {
        if(passwordOkCommand == null) {
            passwordOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return passwordOkCommand;
    }
    
    /**
     * Shows the confirmation details. OK opens the composer and Exit ends the MIDlet.
     */
    public Form getCform() {
        if(confirmForm == null) {
            confirmForm = new Form("Apna Recharge Online", new Item[] {getDetailsItem()});
            confirmForm.addCommand(getCOk());
            confirmForm.addCommand(getCExit());
            confirmForm.setCommandListener(this);
        }
        return confirmForm;
    }
    
    public StringItem getDetailsItem() {
        if(detailsItem == null) {
            // Joined with two spaces, for example "Recharge  P  N  Rs.250/-  " when connectionType
            // is empty. Like the message, this is captured only on first creation.
            details = rechargeType+"  "+provider+"  "+number+"  "+amount+"  "+connectionType;
            detailsItem = new StringItem("Please Confirm The Details : ", details);
            detailsItem.setPreferredSize(-1, -1);
            
        }
        return detailsItem;
    }
    
    public Command getCOk() {
        if(confirmOkCommand == null) {
            confirmOkCommand = new Command("Ok", Command.OK, 0);
            
        }
        return confirmOkCommand;
    }
    
    public Command getCExit() {
        if(confirmExitCommand == null) {
            confirmExitCommand = new Command("Exit", Command.EXIT, 0);
            
        }
        return confirmExitCommand;
    }
    
    /**
     * Loaded from the JAR resource path. On IOException the trace is printed and null is returned,
     * so the splash screen gets no image.
     */
    public Image getSplashImage() {
        if(splashImage == null) {
            try { splashImage = Image.createImage("/QuadeBex/QuadeBex.png"); } catch(IOException ex) { ex.printStackTrace(); }
        }
        return splashImage;
    }
    /**
     * Display.getDisplay returns the same Display for this MIDlet on every call, so the getter can
     * be called repeatedly.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }
    
    /**
     * Clears the current screen, runs destroyApp, printing any MIDletStateChangeException, and
     * then tells the platform that the MIDlet has been destroyed.
     */
    public void exitMIDlet() {
        switchDisplayable(null, null);
        try {
            destroyApp(true);
        } catch(MIDletStateChangeException ex) {
            ex.printStackTrace();
        }
        notifyDestroyed();
    }
    
    public void startApp() {}
    
    /**
     * Tells the platform at once that the MIDlet has entered the paused state.
     */
    public void pauseApp() {
        notifyPaused();
    }
    
    /**
     * Signals destruction to the platform whether or not unconditional is set, and never throws
     * the declared exception.
     */
    public void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        notifyDestroyed();
    }
    
}
