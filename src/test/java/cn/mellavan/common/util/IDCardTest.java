/*
 * Checks IDCard.IDCardValidate, which returns an empty string for a valid 15- or 18-character
 * number, including a lower-case x check character. For each kind of fault it returns a specific
 * message.
 */
package cn.mellavan.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class IDCardTest {

    @Test
    public void validNumbersGiveAnEmptyMessage() {
        assertEquals("", IDCard.IDCardValidate("11010519491231002X"));
        assertEquals("", IDCard.IDCardValidate("11010519491231002x"));
        assertEquals("", IDCard.IDCardValidate("110105491231002"));
    }

    @Test
    public void eachFaultHasItsMessage() {
        assertEquals("身份证号码长度应该为15位或18位。", IDCard.IDCardValidate("1101051949"));
        assertEquals("身份证15位号码都应为数字；18位号码除最后一位外，都应为数字。", IDCard.IDCardValidate("1101051949123A002X"));
        // February 31 is not a date, so only the birthday message fires.
        assertEquals("身份证生日无效。", IDCard.IDCardValidate("11010519490231002X"));
        // Area code 99 is rejected while the rest of the number stays as in the valid case.
        assertEquals("身份证地区编码错误。", IDCard.IDCardValidate("99010519491231002X"));
        // The same number as the valid one, but with 1 where the check character X belongs.
        assertEquals("身份证无效，不是合法的身份证号码。", IDCard.IDCardValidate("110105194912310021"));
        // Birth year 2999 must be rejected; only a non-empty message is required, not which one.
        assertNotEquals("", IDCard.IDCardValidate("110105299912310021"));
    }
}
