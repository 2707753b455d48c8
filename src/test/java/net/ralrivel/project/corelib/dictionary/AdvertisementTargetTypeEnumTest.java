/*
 * Checks that parse maps each constant's value back to that same constant, a round trip over every
 * declared target type.
 */
package net.ralrivel.project.corelib.dictionary;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class AdvertisementTargetTypeEnumTest {

    @Test
    public void everyDeclaredTargetTypeIsParsedFromItsValue() {
        for (AdvertisementTargetTypeEnum type : AdvertisementTargetTypeEnum.values()) {
            assertSame(type.name(), type, AdvertisementTargetTypeEnum.parse(type.getValue()));
        }
    }
}
