/*
 * Checks FeedKeyParser on ad keys: reading a param's type and value after its typed separator,
 * building feed keys, and cutting ## comments.
 */
package ad.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class FeedKeyParserTest {

    @Test
    public void layerValueIsReadAfterTheTypedSeparator() {
        // In layer_p_ABC123 the text after the second underscore is the value and the letter
        // before it is the type. An absent param gives an empty string, and an empty key gives
        // null.
        assertEquals("ABC123", FeedKeyParser.getParamValue("ad:layer_p_ABC123", "layer"));
        assertEquals("i", FeedKeyParser.getParamType("ad:pos_x&&layer_i_77", "layer"));
        assertEquals("77", FeedKeyParser.getParamValue("ad:pos_x&&layer_i_77", "layer"));
        assertEquals("", FeedKeyParser.getParamValue("ad:pos_x", "layer"));
        assertNull(FeedKeyParser.getParamValue("", "layer"));
        assertEquals("feed_layer_77", FeedKeyParser.buildFeedKey("77", "layer"));
    }

    @Test
    public void commentIsStrippedUpToTheNextParam() {
        assertEquals("ad:layer_p_A&&pos_1", FeedKeyParser.stripComment("ad:layer_p_A##banner home&&pos_1"));
        assertEquals("ad:layer_p_A", FeedKeyParser.stripComment("ad:layer_p_A##tail"));
        assertEquals("A", FeedKeyParser.getFeedValue("ad:layer_p_A##home"));
        assertEquals("plainkey", FeedKeyParser.getFeedValue("plainkey"));
    }
}
