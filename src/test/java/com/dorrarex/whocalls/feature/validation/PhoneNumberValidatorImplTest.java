package com.dorrarex.whocalls.feature.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrarex.whocalls.core.platform.Platform;

import org.junit.Test;

import java.lang.reflect.Proxy;

public class PhoneNumberValidatorImplTest {
    private final PhoneNumberValidatorImpl validator = new PhoneNumberValidatorImpl((Platform) Proxy.newProxyInstance(
            Platform.class.getClassLoader(), new Class<?>[]{Platform.class},
            (proxy, method, args) -> "getRegionCode".equals(method.getName()) ? "US" : null));

    @Test
    public void numbersAreValidatedInTheDeviceRegion() {
        assertTrue(validator.isValidNumber("650-253-0000"));
        assertTrue(validator.isValidNumber("+44 20 7031 3000"));
        assertFalse(validator.isValidNumber("123"));
        assertFalse(validator.isValidNumber("not a number"));
    }

    @Test
    public void rangeBoundsCompareByTheirDigits() {
        assertTrue(validator.isNumberLess("+1 (555) 010", "1555011"));
        assertFalse(validator.isNumberLess("1555011", "1555011"));
        assertFalse(validator.isNumberLess("", "1"));
    }
}
