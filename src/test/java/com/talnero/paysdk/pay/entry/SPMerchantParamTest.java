/*
 * Checks the validation in SPMerchantParam.Builder and in readFromBundle. In the Test build type,
 * a bad field makes build throw IllegalArgumentException with a message for that field. In Prod
 * the param is built anyway and the same message is shown as a toast. setUp gives the SDK an
 * application context and the Test build type. tearDown restores Prod, the log level and a null
 * context, because all three are static.
 */
package com.talnero.paysdk.pay.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import android.os.Bundle;
import android.util.Log;

import app.assertion.Logger;
import app.context.AppContext;
import app.pay.config.BuildTypeHolder;

@RunWith(RobolectricTestRunner.class)
public class SPMerchantParamTest {

    @Before
    public void setUp() {
        AppContext.set(RuntimeEnvironment.getApplication());
        BuildTypeHolder.setBuildType(SPBuildType.Test);
    }

    @After
    public void tearDown() {
        BuildTypeHolder.setBuildType(SPBuildType.Prod);
        Logger.setLevel(Log.INFO); // the build type sets it
        AppContext.set(null);
    }

    /**
     * Returns a builder where every required field is valid, so each rejection case changes just
     * one field.
     */
    private static SPMerchantParam.Builder complete() {
        return new SPMerchantParam.Builder().setMerchantId("m1").setOrderId("o1").setAmount("10.50")
                .setCurrency("INR").setSubject("gems").setCustId("c1").setToken("t1").setCountryCode("IN");
    }

    /**
     * Fails if build succeeds, and otherwise compares the exception message exactly, so any change
     * to the wording breaks these tests.
     */
    private static void assertRejected(SPMerchantParam.Builder builder, String message) {
        try {
            builder.build();
            fail("accepted: " + message);
        } catch (IllegalArgumentException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void requiredKeysAreCheckedInOrderInTest() {
        assertNotNull(complete().build());
        // An empty builder gets a general message rather than one naming the first missing field.
        assertRejected(new SPMerchantParam.Builder(), "Invalid request params");
        assertRejected(complete().setMerchantId(""), "merchantId is not present or empty");
        // orderId and token are both invalid here, yet the orderId message is the one thrown, so
        // orderId is checked before token. The same holds for merchantId before orderId.
        assertRejected(complete().setOrderId(null).setToken(""), "orderId is not present or empty");
        assertRejected(complete().setToken(""), "token is not present");
    }

    @Test
    public void amountAndDurationRules() {
        String amountMessage = "The amount is invalid. It must be greater than 0 and only supports numbers up to 2 decimals.";
        // Three decimals, zero and a negative number all fail, each with the same message.
        assertRejected(complete().setAmount("1.234"), amountMessage);
        assertRejected(complete().setAmount("0.00"), amountMessage);
        assertRejected(complete().setAmount("-5"), amountMessage);
        // A non-integer duration given as a raw param under KEY_PAY_VALID_DURATION gets the format
        // message. Zero given through the setter gets the range message.
        assertRejected(complete().addParams(Collections.singletonMap(SPMerchantParam.KEY_PAY_VALID_DURATION, "soon")), "The format timeoutInSeconds must be an integer.");
        assertRejected(complete().setTimeoutInSeconds(0), "The value of timeoutInSeconds must be an integer greater than 0.");
        // A positive timeout is kept and read back as a long, here 600.
        assertEquals(600L, complete().setTimeoutInSeconds(600).build().getTimeoutInSeconds());
    }

    @Test
    public void prodBuildsDespiteInvalidParams() {
        // Switched to Prod for this test only; tearDown sets Prod again anyway.
        BuildTypeHolder.setBuildType(SPBuildType.Prod);
        SPMerchantParam param = complete().setAmount("abc").build();
        assertEquals("m1", param.getMerchantId());
        assertEquals("The amount is invalid. It must be greater than 0 and only supports numbers up to 2 decimals.",
                ShadowToast.getTextOfLatestToast());

        Bundle bundle = new Bundle();
        // A valid param goes into the bundle, and then its duration entry is overwritten with
        // non-integer text. readFromBundle still returns the param, and its toast carries the
        // greater-than-zero message.
        SPMerchantParam.writeToBundle(complete().build(), bundle);
        bundle.putString(SPMerchantParam.KEY_PAY_VALID_DURATION, "soon");
        assertEquals("m1", SPMerchantParam.readFromBundle(bundle).getMerchantId());
        assertEquals("The value of timeoutInSeconds must be an integer greater than 0.",
                ShadowToast.getTextOfLatestToast());
    }
}
