/*
 * Walks LocalCiManager through a fake CI card held by HiDtvMediaPlayer. With no card the status is
 * ABSENT and the main menu can't be entered; after a card with a two-choice menu is inserted, the
 * test enters the menu, opens the PIN enquiry, answers it, enters the other choice, goes back and
 * closes. Each call depends on the menu position left by the call before it.
 */
package com.mimeren.dtv.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mimeren.dtv.HiDtvMediaPlayer;
import com.mimeren.dtv.HiDtvMediaPlayer.CiMenu;
import com.selnelor.dtv.ci.EnCICardStatus;
import com.selnelor.dtv.ci.EnCIMMIType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalCiManagerTest {

    @Test
    public void walksCardMenusAndAnswersEnquiries() {
        HiDtvMediaPlayer player = new HiDtvMediaPlayer();
        LocalCiManager ci = new LocalCiManager(player);
        assertEquals(EnCICardStatus.ABSENT, ci.ciGetCardStatus());
        assertEquals(-1, ci.ciEnterMainMenu());

        CiMenu main = new CiMenu("Card", "Main menu", "OK to select");
        main.choices.add(new CiMenu("Status", "", ""));
        CiMenu pin = new CiMenu("Maturity", "", "");
        pin.enquiry = "Enter PIN";
        pin.answerLength = 4;
        pin.blind = true;
        main.choices.add(pin);
        player.insertCiCard(main);
        assertEquals(EnCICardStatus.READY, ci.ciGetCardStatus());
        assertEquals(0, ci.ciEnterMainMenu());
        assertTrue(ci.ciIsMenuShow());
        assertEquals(EnCIMMIType.MENU, ci.ciGetCurMMIType());
        assertEquals("Main menu", ci.ciGetMenuSubTitle());
        assertEquals("OK to select", ci.ciGetMenuBottomTitle());
        assertEquals(2, ci.ciGetMenuChoiceNum());
        assertEquals("Maturity", ci.ciGetMenuChoiceText(1));
        // Only choices 0 and 1 exist, so index 2 is refused.
        assertEquals(-1, ci.ciEnterSubMenu(2));

        assertEquals(0, ci.ciEnterSubMenu(1));
        assertEquals(EnCIMMIType.ENQUIRY, ci.ciGetCurMMIType());
        assertEquals("Enter PIN", ci.ciGetEnqContent());
        assertEquals(4, ci.ciGetEnqLength());
        assertTrue(ci.ciGetEnqBlindMode());
        // The answer must match the enquiry length of 4, so two digits are refused.
        assertEquals(-1, ci.ciSetEnqAnswer("12"));
        assertEquals(0, ci.ciSetEnqAnswer("1234"));
        // An accepted answer is stored on the enquiry's menu node.
        assertEquals("1234", pin.answer);
        assertEquals("Card", ci.ciGetMenuTitle());

        assertEquals(0, ci.ciEnterSubMenu(0));
        // The Status choice can be entered and reports no data.
        assertFalse(ci.ciIsMenuHaveDate());
        assertEquals(0, ci.ciBackToPreMenu());
        assertEquals(0, ci.ciCloseMenu());
        assertFalse(ci.ciIsMenuShow());
        assertEquals(EnCIMMIType.NONE, ci.ciGetCurMMIType());
        // Once the menu is closed there is no earlier menu to go back to.
        assertEquals(-1, ci.ciBackToPreMenu());
    }
}
