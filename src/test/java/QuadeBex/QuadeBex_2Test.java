/*
 * Boots a fresh MIDlet for each scenario and seeds MY_DB with five records in id order: password,
 * SMS centre, then day, month and year. The helpers chain: order walks the type list, provider
 * list, number form and amount form; confirm passes the password form and the confirmation;
 * composes reads the composer's two fields. Waits poll with bounded 10 ms sleeps and leave the
 * failing to the assertion that follows. Sends are seen on standard output, where the SMS
 * connection's send prints one "SMS to <number>: <text>" line.
 */
package QuadeBex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet on MicroEmulator as the phone does and acts as its user: the test types into
 * the MIDlet's fields, selects in its lists and presses its commands and keys, and reads what it
 * shows. Every test but the first-run one begins behind the expiry check with its own records.
 */
public class QuadeBex_2Test {
    /**
     * Written as record 1 of MY_DB and SMS_CENTER as record 2; the settings tests read them back
     * with b.a(1, ...) and b.a(2, ...), and every composer is expected to address SMS_CENTER.
     */
    private static final String PASSWORD = "1234";
    private static final String SMS_CENTER = "9876543210";

    /**
     * Replaced by every start, so loops that call startAtMainList again act on the newest MIDlet
     * instance and never on one already destroyed.
     */
    private QuadeBex_2 midlet;

    /** Starts the MIDlet on a new, empty record store; the splash is showing. */
    private void start() throws Exception {
        // The MIDlet is named by class, and the system class loader option makes it load as the
        // same QuadeBex_2 class this test uses, so the cast on the next line can succeed.
        Headless.main(new String[] {"--usesystemclassloader", "--device", "device/cldc11.xml", "QuadeBex.QuadeBex_2"});
        midlet = (QuadeBex_2) MIDletBridge.getCurrentMIDlet();
        shows(midlet.getSplashScreen());
    }

    /** Fills MY_DB, before the splash is dismissed, with records whose expiry is December 2099. */
    private void startBehindExpiryCheck() throws Exception {
        start();
        // Opened with create set to true; in a new store RMS numbers records from 1 in the order
        // they are added, so PASSWORD gets id 1, SMS_CENTER id 2, and the date parts ids 3 to 5.
        RecordStore store = RecordStore.openRecordStore("MY_DB", true);
        String[] records = {PASSWORD, SMS_CENTER, "31", "12", "2099"};
        for (int i = 0; i < records.length; i++) {
            // The byte count is the string length, which equals getBytes().length for these
            // ASCII-only values.
            store.addRecord(records[i].getBytes(), 0, records[i].length());
        }
        store.closeRecordStore();
    }

    /** Starts behind the expiry check and dismisses the splash with a key: the main list shows. */
    private void startAtMainList() throws Exception {
        startBehindExpiryCheck();
        // Any key reaches the splash's keyPressed, which sends its dismiss command at once instead
        // of waiting for the timeout.
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Canvas.KEY_NUM5);
        // after gives back whatever is current once the splash has left or 2000 ms have passed, so
        // a splash that never leaves fails the assertSame below.
        Displayable next = after(midlet.getSplashScreen(), 2000);
        assertSame(midlet.getSMSType(), next);
    }

    /** Waits, bounded, for the display to leave a screen, and returns what it shows then. */
    private Displayable after(Displayable left, int millis) throws InterruptedException {
        // Returns at the bound without failing; the caller's assertion decides.
        waitFor(() -> midlet.getDisplay().getCurrent() != left, millis);
        return midlet.getDisplay().getCurrent();
    }

    private void shows(Displayable expected) throws InterruptedException {
        // Waiting first lets screens that the MIDlet sets later, on another thread, arrive before
        // assertSame compares.
        waitFor(() -> midlet.getDisplay().getCurrent() == expected, 2000);
        assertSame(expected, midlet.getDisplay().getCurrent());
    }

    private void closes() throws InterruptedException {
        // The MIDlet's context becomes null once the MIDlet is destroyed, which is what this waits
        // for.
        waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null, 2000);
        assertNull("the MIDlet is destroyed", MIDletBridge.getMIDletContext(midlet));
    }

    private static void waitFor(BooleanSupplier done, int millis) throws InterruptedException {
        // Only the sleeps are counted, so real time can run longer; a bound of 2000 allows at most
        // 200 checks, 10 ms apart.
        for (int waited = 0; waited < millis && !done.getAsBoolean(); waited += 10) {
            Thread.sleep(10);
        }
    }

    private void choose(List list, String label, Command ok) {
        // Every item with a matching label is selected, so with duplicate labels the last one
        // stays selected; when none matches, the assertion below fails unless the current
        // selection already carries that label.
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).equals(label)) {
                list.setSelectedIndex(i, true);
            }
        }
        assertEquals(label, list.getString(list.getSelectedIndex()));
        // The listener is called straight on the JUnit thread, not through the emulator's event
        // queue, so the screen change it makes happens before this returns or shortly after on the
        // MIDlet's own threads.
        midlet.commandAction(ok, list);
    }

    private void enter(TextField field, String text, Form form, Command ok) throws InterruptedException {
        // Waits for the form first so the text goes into a field of the screen being shown, then
        // presses OK as a user would.
        shows(form);
        field.setString(text);
        midlet.commandAction(ok, form);
    }

    /** Takes an order of the given type up to the password form. */
    private void order(String type, String provider, String number, String amount) throws Exception {
        // After the amount the password form is expected next; confirm does not check for it
        // directly, but its enter waits for that form.
        choose(midlet.getSMSType(), type, midlet.getSMSTypeOk());
        shows(midlet.getProviderList());
        choose(midlet.getProviderList(), provider, midlet.getProviderListOk());
        enter(midlet.getNumberField(), number, midlet.getNumberForm(), midlet.getNumberFormOk());
        enter(midlet.getAmtField(), amount, midlet.getAmts(), midlet.getAmtsOK());
    }

    /** Enters the password, checks the confirmation text and goes on to the SMS composer. */
    private void confirm(String details) throws Exception {
        // A refused password keeps the password form up, so the wait for Cform times out and
        // assertSame fails there.
        enter(midlet.getPField(), PASSWORD, midlet.getPForm(), midlet.getPasswOk());
        shows(midlet.getCform());
        assertEquals(details, ((StringItem) midlet.getCform().get(0)).getText());
        midlet.commandAction(midlet.getCOk(), midlet.getCform());
        shows(midlet.getSmsComposer());
    }

    /**
     * Item 0 is the number field and item 1 the message, the order in which the composer's
     * constructor appends them.
     */
    private void composes(String number, String message) {
        assertEquals(number, ((TextField) midlet.getSmsComposer().get(0)).getString());
        assertEquals(message, ((TextField) midlet.getSmsComposer().get(1)).getString());
    }

    @Test
    public void splashGivesWayToTheMainListAfterTwoSeconds() throws Exception {
        startBehindExpiryCheck();
        // No key is pressed, so only the splash's timer dismisses it; 4000 ms covers a two-second
        // timeout with room to spare.
        Displayable next = after(midlet.getSplashScreen(), 4000);
        assertSame(midlet.getSMSType(), next);
        // Copying the labels checks both their order and that there are exactly eight of them.
        String[] items = new String[midlet.getSMSType().size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = midlet.getSMSType().getString(i);
        }
        assertArrayEquals(new String[] {"Recharge", "TopUp", "Balance Enquiry", "Balance Transfer", "Bill",
                "First Recharge", "SMS Pack", "Settings"}, items);
    }

    @Test
    public void firstRunSeedsTheDefaultsAndClosesAtTheExpiryCheck() throws Exception {
        // No records are seeded, so the MIDlet writes its own defaults; after the key dismisses
        // the splash it is expected to destroy itself.
        start();
        MIDletBridge.getMIDletAccess().getDisplayAccess().keyPressed(Canvas.KEY_NUM5);
        closes();
        b database = new b();
        String[] defaults = {"0000", "9000000000", "30", "6", "2012"};
        // b.a_3 opens with create, so a store that was never written gives 0 here rather than an
        // exception.
        assertEquals(defaults.length, database.a_3("MY_DB"));
        for (int i = 0; i < defaults.length; i++) {
            assertEquals(defaults[i], database.a(i + 1, "MY_DB"));
        }
    }

    @Test
    public void rechargeOrderReachesTheComposer() throws Exception {
        startAtMainList();
        order("Recharge", "Tata Sky", "1234567890", "150");
        // The details are five slots, each followed by two spaces: type, provider, number, amount
        // as "Rs.<n>/-", and receiver kind, which is empty here and so leaves only trailing
        // spaces.
        confirm("Recharge  Tata Sky  1234567890  Rs.150/-  ");
        // The message is the type's prefix followed by " - " and each later slot, so "@AR ER -R "
        // + " - Tata Sky" + " - 1234567890" + " - Rs.150/-" + " - " with an empty last slot.
        composes(SMS_CENTER, "@AR ER -R  - Tata Sky - 1234567890 - Rs.150/- - ");
    }

    @Test
    public void eachOrderTypeOpensItsMessageWithItsPrefix() throws Exception {
        // Each pair holds a list label and the prefix that label's message starts with.
        String[][] types = {{"TopUp", "@AR ER -T "}, {"First Recharge", "@AR FRC "}, {"SMS Pack", "@AR SMS "}};
        for (int i = 0; i < types.length; i++) {
            startAtMainList();
            order(types[i][0], "Airtel", "98765", "20");
            confirm(types[i][0] + "  Airtel  98765  Rs.20/-  ");
            composes(SMS_CENTER, types[i][1] + " - Airtel - 98765 - Rs.20/- - ");
        }
    }

    @Test
    public void balanceEnquiryAsksOnlyForThePassword() throws Exception {
        startAtMainList();
        choose(midlet.getSMSType(), "Balance Enquiry", midlet.getSMSTypeOk());
        // This type skips the provider, number and amount steps, so all four slots after the type
        // are empty: "Balance Enquiry" followed by 4 × 2 spaces, and in the message four bare " -
        // " separators.
        confirm("Balance Enquiry        ");
        composes(SMS_CENTER, "@AR BAL  -  -  -  - ");
    }

    @Test
    public void balanceTransferSendsDthAsDtvAndMobileAsMobile() throws Exception {
        // The label picked in the receiver list, then the word expected in the texts.
        String[][] kinds = {{"DTH", "DTV"}, {"Mobile", "Mobile"}};
        for (int i = 0; i < kinds.length; i++) {
            startAtMainList();
            choose(midlet.getSMSType(), "Balance Transfer", midlet.getSMSTypeOk());
            shows(midlet.getNumberForm());
            // A transfer number is capped at 10 characters.
            assertEquals(10, midlet.getNumberField().getMaxSize());
            enter(midlet.getNumberField(), "1234567890", midlet.getNumberForm(), midlet.getNumberFormOk());
            enter(midlet.getAmtField(), "200", midlet.getAmts(), midlet.getAmtsOK());
            shows(midlet.getRecType());
            choose(midlet.getRecType(), kinds[i][0], midlet.getRecTypeOk());
            // There is no provider step, so that slot is empty and the receiver word fills the
            // last slot.
            confirm("Balance Transfer    1234567890  Rs.200/-  " + kinds[i][1]);
            composes(SMS_CENTER, "@AR TFR  -  - 1234567890 - Rs.200/- - " + kinds[i][1]);
        }
    }

    @Test
    public void billPutsTheDivisionCodeInTheProviderSlot() throws Exception {
        startAtMainList();
        choose(midlet.getSMSType(), "Bill", midlet.getSMSTypeOk());
        // The division code is asked for first, in place of the provider list.
        enter(midlet.getDivisionField(), "4321", midlet.getDivCod(), midlet.getDivCodOk());
        enter(midlet.getNumberField(), "55667788", midlet.getNumberForm(), midlet.getNumberFormOk());
        enter(midlet.getAmtField(), "999", midlet.getAmts(), midlet.getAmtsOK());
        confirm("Bill  4321  55667788  Rs.999/-  ");
        // The division code takes the second slot, where other types carry the provider.
        composes(SMS_CENTER, "@AR BILL  - 4321 - 55667788 - Rs.999/- - ");
    }

    @Test
    public void sendReportsSuccessAndFailureAndReturnsToTheComposer() throws Exception {
        startAtMainList();
        order("Recharge", "Tata Sky", "1234567890", "150");
        confirm("Recharge  Tata Sky  1234567890  Rs.150/-  ");
        PrintStream stdout = System.out;
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        // Autoflush is on, so each println from the SMS connection lands in the buffer at once.
        System.setOut(new PrintStream(sent, true));
        // Made before Send: the event thread makes them on first use too, and must get these ones.
        Alert sentAlert = midlet.getAlertSent();
        Alert errorAlert = midlet.getAlertError();
        try {
            // a.a_3 is the composer's Send command; the send runs as a task off the event thread
            // and its outcome arrives later as a command, so shows has to wait for the alert.
            midlet.commandAction(a.a_3, midlet.getSmsComposer());
            shows(sentAlert);
            assertEquals("Message Sent. Happy Recharging", sentAlert.getString());
            assertTrue(sent.toString(), sent.toString().startsWith(
                    "SMS to " + SMS_CENTER + ": @AR ER -R  - Tata Sky - 1234567890 - Rs.150/- - "));
            // Dismissed through the display access, as the user would do it, so the alert hands
            // over to the screen that follows it.
            MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, sentAlert);
            shows(midlet.getSmsComposer());

            ((TextField) midlet.getSmsComposer().get(0)).setString("");
            midlet.commandAction(a.a_3, midlet.getSmsComposer());
            shows(errorAlert);
            assertEquals("Error Sending SMS", errorAlert.getTitle());
            MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction(Alert.DISMISS_COMMAND, errorAlert);
            shows(midlet.getSmsComposer());
        } finally {
            // Restored even after a failed assertion, so later tests write to the real output
            // again.
            System.setOut(stdout);
        }
        // split gives one more piece than there are separators, so "x SMS to y" gives 2 pieces and
        // a count of 1; the refused send prints nothing here, because its stack trace goes to
        // standard error.
        assertEquals(1, sent.toString().split("SMS to").length - 1);
    }

    @Test
    public void exitClosesFromTheMainListAndSettingsExitReturnsToIt() throws Exception {
        startAtMainList();
        // Exit on the settings list leads back to the main list, while Exit on the main list
        // closes the MIDlet.
        choose(midlet.getSMSType(), "Settings", midlet.getSMSTypeOk());
        shows(midlet.getSetType());
        midlet.commandAction(midlet.getSetTypeExit(), midlet.getSetType());
        shows(midlet.getSMSType());
        midlet.commandAction(midlet.getSMSTypeExit(), midlet.getSMSType());
        closes();
    }

    @Test
    public void exitClosesFromTheProviderDthMobileConfirmationAndComposer() throws Exception {
        // Each block ends with the MIDlet destroyed, so the next block starts a new emulator run.
        startAtMainList();
        choose(midlet.getSMSType(), "Recharge", midlet.getSMSTypeOk());
        shows(midlet.getProviderList());
        midlet.commandAction(midlet.getProviderListExit(), midlet.getProviderList());
        closes();

        startAtMainList();
        choose(midlet.getSMSType(), "Balance Transfer", midlet.getSMSTypeOk());
        enter(midlet.getNumberField(), "1234567890", midlet.getNumberForm(), midlet.getNumberFormOk());
        enter(midlet.getAmtField(), "200", midlet.getAmts(), midlet.getAmtsOK());
        shows(midlet.getRecType());
        midlet.commandAction(midlet.getRecTypeExit(), midlet.getRecType());
        closes();

        startAtMainList();
        choose(midlet.getSMSType(), "Balance Enquiry", midlet.getSMSTypeOk());
        // Cform is reached after the password, and its Exit closes instead of going on to the
        // composer.
        enter(midlet.getPField(), PASSWORD, midlet.getPForm(), midlet.getPasswOk());
        shows(midlet.getCform());
        midlet.commandAction(midlet.getCExit(), midlet.getCform());
        closes();

        startAtMainList();
        choose(midlet.getSMSType(), "Balance Enquiry", midlet.getSMSTypeOk());
        confirm("Balance Enquiry        ");
        midlet.commandAction(midlet.getSmsComposerExit(), midlet.getSmsComposer());
        closes();
    }

    @Test
    public void numberOfTheWrongLengthForItsProviderIsClearedAndStays() throws Exception {
        // MicroEmulator's NUMERIC fields hold at most 2147483647, so the 11- and 12-digit ids are
        // tried by their wrong-length path only.
        String[][] wrong = {{"Dish TV", "11", "1234567890"}, {"Big TV", "12", "1234567890"},
                {"Sun TV", "11", "1234567890"}, {"Tata Sky", "10", "123456789"}, {"Airtel TV", "10", "123456789"},
                {"Videocon D2H", "8", ""}};
        // Each row holds the provider, the field's expected maximum length and a number that the
        // provider refuses.
        for (int i = 0; i < wrong.length; i++) {
            startAtMainList();
            choose(midlet.getSMSType(), "Recharge", midlet.getSMSTypeOk());
            choose(midlet.getProviderList(), wrong[i][0], midlet.getProviderListOk());
            shows(midlet.getNumberForm());
            // The provider name is the failure message, so a failing row says which provider it
            // was.
            assertEquals(wrong[i][0], Integer.parseInt(wrong[i][1]), midlet.getNumberField().getMaxSize());
            enter(midlet.getNumberField(), wrong[i][2], midlet.getNumberForm(), midlet.getNumberFormOk());
            shows(midlet.getNumberForm());
            // A refused number leaves the number form up and its field empty.
            assertEquals(wrong[i][0], "", midlet.getNumberField().getString());
        }
        // A provider without a rule of its own takes any non-empty number.
        enter(midlet.getNumberField(), "1234", midlet.getNumberForm(), midlet.getNumberFormOk());
        // Still the last row's order, whose field holds up to 8 characters; "1234" passes and the
        // amount form follows.
        shows(midlet.getAmts());
    }

    @Test
    public void emptyAmountStaysAndNegativeAmountIsCleared() throws Exception {
        startAtMainList();
        choose(midlet.getSMSType(), "Recharge", midlet.getSMSTypeOk());
        choose(midlet.getProviderList(), "Airtel", midlet.getProviderListOk());
        enter(midlet.getNumberField(), "98765", midlet.getNumberForm(), midlet.getNumberFormOk());
        // An empty amount leaves the amount form up; -5 is cleared as well, and 0 is accepted, so
        // only non-empty amounts that are not negative pass.
        enter(midlet.getAmtField(), "", midlet.getAmts(), midlet.getAmtsOK());
        shows(midlet.getAmts());
        enter(midlet.getAmtField(), "-5", midlet.getAmts(), midlet.getAmtsOK());
        shows(midlet.getAmts());
        assertEquals("", midlet.getAmtField().getString());
        enter(midlet.getAmtField(), "0", midlet.getAmts(), midlet.getAmtsOK());
        shows(midlet.getPForm());
    }

    @Test
    public void wrongPasswordIsClearedAndToldOfOnTheForm() throws Exception {
        startAtMainList();
        choose(midlet.getSMSType(), "Balance Enquiry", midlet.getSMSTypeOk());
        // A wrong password clears the field and adds the message as a StringItem at index 1.
        enter(midlet.getPField(), "9999", midlet.getPForm(), midlet.getPasswOk());
        shows(midlet.getPForm());
        assertEquals("", midlet.getPField().getString());
        assertEquals(2, midlet.getPForm().size());
        assertEquals("Wrong Password Please Check", ((StringItem) midlet.getPForm().get(1)).getText());
    }

    @Test
    public void changePasswordTellsWhatIsWrongElseReplacesRecordOne() throws Exception {
        startAtMainList();
        choose(midlet.getSMSType(), "Settings", midlet.getSMSTypeOk());
        shows(midlet.getSetType());
        choose(midlet.getSetType(), "Change Password", midlet.getSetTypeOk());
        // Columns are old, new and confirm password, then the expected message, or null where the
        // change succeeds; a blank field is reported before an old-password mismatch, which is
        // reported before a new/confirm mismatch.
        String[][] tries = {{PASSWORD, "", "4321", "Any of the passwords should not be blank"},
                {"1111", "4321", "4321", "Old password does not match"},
                {PASSWORD, "4321", "4322", "New password and confirm password does not match"},
                {PASSWORD, "4321", "4321", null}};
        Form form = midlet.getcPwdForm();
        for (int i = 0; i < tries.length; i++) {
            shows(form);
            midlet.getcPwdField().setString(tries[i][0]);
            midlet.getcPwdnField().setString(tries[i][1]);
            midlet.getcPwdcField().setString(tries[i][2]);
            midlet.commandAction(midlet.getcPwdOk(), form);
            if (tries[i][3] != null) {
                shows(form);
                // The message is the last item on the form.
                assertEquals(tries[i][3], ((StringItem) form.get(form.size() - 1)).getText());
                // After each refused try, record 1 still holds the old password.
                assertEquals(PASSWORD, new b().a(1, "MY_DB"));
            }
        }
        // After the accepted change the main list shows, and the new password then opens the
        // confirmation, so the check reads record 1 at the time it is made.
        shows(midlet.getSMSType());
        choose(midlet.getSMSType(), "Balance Enquiry", midlet.getSMSTypeOk());
        enter(midlet.getPField(), "4321", midlet.getPForm(), midlet.getPasswOk());
        shows(midlet.getCform());
    }

    @Test
    public void changeSmsCenterTellsWhatIsWrongElseAddressesLaterComposers() throws Exception {
        startAtMainList();
        choose(midlet.getSMSType(), "Settings", midlet.getSMSTypeOk());
        choose(midlet.getSetType(), "Change SMS Center", midlet.getSetTypeOk());
        // Columns are the new number, the confirmation and the expected message, or null where the
        // change succeeds.
        String[][] tries = {{"", "2123456780", "Any of the numbers should not be blank"},
                {"2123456780", "2123456781", "Both numbers does not match"}, {"2123456780", "2123456780", null}};
        Form form = midlet.getcsmsForm();
        for (int i = 0; i < tries.length; i++) {
            shows(form);
            midlet.getcsmsnField().setString(tries[i][0]);
            midlet.getcsmscField().setString(tries[i][1]);
            midlet.commandAction(midlet.getcsmsOk(), form);
            if (tries[i][2] != null) {
                shows(form);
                assertEquals(tries[i][2], ((StringItem) form.get(form.size() - 1)).getText());
                // After each refused try, record 2 still holds the old centre.
                assertEquals(SMS_CENTER, new b().a(2, "MY_DB"));
            }
        }
        shows(midlet.getSMSType());
        choose(midlet.getSMSType(), "Balance Enquiry", midlet.getSMSTypeOk());
        confirm("Balance Enquiry        ");
        // A composer built after the change is addressed to the new centre, so the number is read
        // from record 2 at that point.
        composes("2123456780", "@AR BAL  -  -  -  - ");
    }
}
