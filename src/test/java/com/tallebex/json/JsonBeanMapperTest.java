/*
 * Checks how JsonBeanMapper and JsonUtil.parseList turn JSON into NonstandDetailInfo beans. Values
 * are converted to each field's type, nested arrays become lists, and absent or null values leave
 * string fields empty.
 */
package com.tallebex.json;

import static org.junit.Assert.assertEquals;

import com.galtara.workersdlc.entry.NonstandDetailInfo;
import com.tallebex.util.JsonUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class JsonBeanMapperTest {

	@Test
	public void mapsFieldsAndNestedListAndKeepsDefaults() throws Exception {
		JSONObject root = new JSONObject("{\"obj\":{\"isAgree\":\"1\",\"createTime\":1700000000000,\"reason\":null,"
				+ "\"replyList\":[{\"content\":\"好\",\"ID\":7},{\"content\":\"b\"}]}}");
		// Maps the object under key obj: the string "1" becomes int 1 and the number 7 becomes the
		// string "7". A null reason and a missing projectId both end up as empty strings.
		NonstandDetailInfo info = (NonstandDetailInfo) new JsonBeanMapper().toObject(NonstandDetailInfo.class, root, "obj");
		assertEquals(2, info.replyList.size());
		assertEquals("好", info.replyList.get(0).content);
		assertEquals("7", info.replyList.get(0).ID);
		assertEquals(1, info.isAgree);
		assertEquals(1700000000000L, info.createTime);
		assertEquals("", info.reason);
		assertEquals("", info.projectId);
	}

	@Test
	public void listUnderAMissingOrNullParentIsEmpty() throws Exception {
		// parseList walks the keys data and then list; a missing data key or a null one gives an
		// empty list, not an exception.
		assertEquals(0, JsonUtil.parseList("{\"code\":200}", NonstandDetailInfo.class, "data", "list").size());
		assertEquals(0, JsonUtil.parseList("{\"data\":null}", NonstandDetailInfo.class, "data", "list").size());
	}
}
