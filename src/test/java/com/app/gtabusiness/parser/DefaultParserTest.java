/*
 * Pins how DefaultParser turns a JSON envelope of status, message and data into a Response,
 * choosing the data parser by tag. Most tests build the envelope through parse and read the typed
 * result from getObj, casting it to the list or object that tag yields. They cover which keys are
 * required or defaulted, when one bad item fails a whole list, and which exception each
 * single-item parser throws on an empty list. They also check that only a login with status 1
 * replaces the user held in ApplicationUtil.
 */
package com.app.gtabusiness.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.GTACategory;
import com.app.gtabusiness.pojo.GalleryCategory;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.pojo.ServiceProfile;
import com.app.gtabusiness.pojo.User;
import com.app.gtabusiness.util.ApplicationUtil;

import org.json.JSONException;
import org.junit.Test;

import java.util.List;

public class DefaultParserTest {
    private final DefaultParser parser = new DefaultParser();

    /**
     * Builds the envelope with message "m", adding data only when it is not null; parse(tag, 1,
     * "[]") sends {"status":1,"message":"m","data":[]}.
     */
    private Response parse(String tag, int status, String data) throws JSONException {
        return parser.parse(tag, "{\"status\":" + status + ",\"message\":\"m\"" + (data == null ? "" : ",\"data\":" + data) + "}");
    }

    /**
     * One login row with every key present and DOB spelled in capitals, which the login test
     * relies on.
     */
    private static final String LOGIN = "[{\"user_id\":7,\"firstname\":\"A\",\"lastname\":\"B\",\"email\":\"a@b.c\",\"mobile\":\"1\","
            + "\"user_status\":1,\"country\":\"CA\",\"DOB\":\"2000-01-01\"}]";

    @Test
    public void statusAndMessageAreRequiredAndDataDefaultsToAnEmptyList() throws JSONException {
        // Without status, or without message on the next line, parsing throws instead of returning
        // a Response.
        assertThrows(JSONException.class, () -> parser.parse("x", "{\"message\":\"m\"}"));
        assertThrows(JSONException.class, () -> parser.parse("x", "{\"status\":1}"));
        Response response = parse("unknown tag", 1, null);
        // With no data key, getData is the text "[]", and an unknown tag leaves getObj null.
        assertEquals("[]", response.getData());
        assertNull(response.getObj());
    }

    @Test
    public void loginStoresTheUserOnlyOnStatusOne() throws JSONException {
        // A user set beforehand must survive a login reply whose status is 0, checked by identity.
        User before = new User();
        ApplicationUtil.setUser(before);
        parse(UserModel.TAG_LOGIN, 0, LOGIN);
        assertSame(before, ApplicationUtil.getUser());

        parse(UserModel.TAG_LOGIN, 1, LOGIN);
        assertEquals(7, ApplicationUtil.getUser().getUserId());
        assertEquals("a@b.c", ApplicationUtil.getUser().getEmail());
        // The id is also readable as text, so 7 comes back as "7".
        assertEquals("7", ApplicationUtil.getUserId());
        // With status 1, an empty list or a lowercase dob key throws, since the key lookup matches
        // case exactly.
        assertThrows(JSONException.class, () -> parse(UserModel.TAG_LOGIN, 1, "[]"));
        assertThrows(JSONException.class, () -> parse(UserModel.TAG_LOGIN, 1, LOGIN.replace("\"DOB\"", "\"dob\"")));
    }

    @Test
    public void singleItemParsersFailOnAnEmptyList() {
        // User profile and company details throw IndexOutOfBoundsException on an empty list, while
        // the other three tags throw JSONException.
        assertThrows(IndexOutOfBoundsException.class, () -> parse(UserModel.TAG_USER_PROFILE, 1, "[]"));
        assertThrows(IndexOutOfBoundsException.class, () -> parse(UserModel.TAG_COMPANY_DETAILS, 1, "[]"));
        assertThrows(JSONException.class, () -> parse(UserModel.NEWS_DETAIL, 1, "[]"));
        assertThrows(JSONException.class, () -> parse(UserModel.SERVICE_PROFILE, 1, "[]"));
        assertThrows(JSONException.class, () -> parse(UserModel.CONTEST_GET, 1, "[]"));
    }

    @Test
    public void newsListsDefaultIdAndContentButTheDetailRequiresThem() throws JSONException {
        String item = "[{\"title\":\"T\",\"image_url\":\"u\",\"date\":\"2026-12-01\"}]";
        for (String tag : new String[]{UserModel.NEWS, UserModel.ENGLISH_BREAKING_NEW}) {
            // Both news list tags accept an item without id or content, defaulting them to 0 and
            // an empty string, but an item without title fails.
            News news = ((List<News>) parse(tag, 1, item).getObj()).get(0);
            assertEquals(0, news.getId());
            assertEquals("", news.getContent());
            assertThrows(JSONException.class, () -> parse(tag, 1, "[{\"image_url\":\"u\",\"date\":\"d\"}]"));
        }
        // The detail tag needs the keys the list tags default, so the same item throws.
        assertThrows(JSONException.class, () -> parse(UserModel.NEWS_DETAIL, 1, item));
        // Status 0 with an empty data list still yields an empty list, not null.
        assertTrue(((List<?>) parse(UserModel.NEWS, 0, "[]").getObj()).isEmpty());
    }

    @Test
    public void galleryCategoriesKeepTheirGalleriesAndAMissingListIsEmpty() throws JSONException {
        // The second category has no Gallery_List key at all.
        List<GalleryCategory> categories = (List<GalleryCategory>) parse(UserModel.GALLERY_CATEGORY, 1,
                "[{\"gallery_category_id\":1,\"gallery_category\":\"PIFFA\",\"Gallery_List\":[{\"gallery_id\":3,"
                        + "\"gallery_title\":\"G\",\"gallery_category_id\":1,\"gallery_thumbnail\":\"t\"}]},"
                        + "{\"gallery_category_id\":2,\"gallery_category\":\"Awards\"}]").getObj();
        assertEquals(3, categories.get(0).getGalleries().get(0).getId());
        assertTrue(categories.get(1).getGalleries().isEmpty());
        // A gallery holding only its id fails the whole parse.
        assertThrows(JSONException.class, () -> parse(UserModel.GALLERY_CATEGORY, 1,
                "[{\"gallery_category_id\":1,\"gallery_category\":\"P\",\"Gallery_List\":[{\"gallery_id\":3}]}]"));
    }

    @Test
    public void serviceProfileDefaultsItsOptionalKeys() throws JSONException {
        String required = "\"GTA_profiles_id\":5,\"name\":\"N\",\"email\":\"e\",\"website\":\"w\",\"city\":\"c\","
                + "\"province\":\"p\",\"location\":\"l\",\"details\":\"d\",\"tags\":\"t\",\"image_url\":\"i\","
                + "\"added_on\":\"a\",\"category\":\"k\",\"sub_category\":\"s\"";
        // fax is the non-numeric "none" and comes back 0; pdf file, phone and rating are absent
        // and come back as "" or 0.
        ServiceProfile profile = (ServiceProfile) parse(UserModel.SERVICE_PROFILE, 1, "[{" + required + ",\"fax\":\"none\"}]").getObj();
        assertEquals("N", profile.getName());
        assertEquals("", profile.getPdfFile());
        assertEquals("", profile.getPhone());
        assertEquals(0, profile.getFax());
        assertEquals(0, profile.getRating());
        // Renaming added_on to x drops a required key, so the parse throws.
        assertThrows(JSONException.class, () -> parse(UserModel.SERVICE_PROFILE, 1, "[{" + required.replace("\"added_on\"", "\"x\"") + "}]"));
    }

    @Test
    public void listParsersDropTheWholeListForOneIncompleteItem() {
        // Each list here has one item missing required keys, and each parse throws rather than
        // returning the other items.
        assertThrows(JSONException.class, () -> parse(UserModel.ADVERTISEMENT, 1, "[{\"Ad_position_id\":1}]"));
        assertThrows(JSONException.class, () -> parse(UserModel.SERVICE, 1, "[{\"GTA_profiles_id\":1,\"name\":\"n\"}]"));
        assertThrows(JSONException.class, () -> parse(UserModel.GALLERY_IMAGE, 1, "[{\"gallery_id\":1}]"));
        assertThrows(JSONException.class, () -> parse(UserModel.SERVICE_CATEGORIES, 1, "[{\"name\":\"x\"}]"));
    }

    @Test
    public void gtaCategoriesKeepOnlyFeaturedOnesButAllNeedTheKey() throws JSONException {
        List<GTACategory> list = (List<GTACategory>) parse(UserModel.GTA_CATEGORY, 1,
                "[{\"GTA_category_id\":1,\"GTA_category\":\"A\",\"category_image\":\"i\",\"featured\":1},"
                        + "{\"GTA_category_id\":2,\"GTA_category\":\"B\",\"category_image\":\"i\",\"featured\":0},"
                        + "{\"GTA_category_id\":3,\"GTA_category\":\"C\",\"category_image\":\"i\",\"featured\":2}]").getObj();
        // Only featured equal to 1 is kept: of the values 1, 0 and 2, the list holds just A.
        assertEquals(1, list.size());
        assertEquals("A", list.get(0).getGTACategory());
        // An item without featured throws, even though a non-featured item would be dropped
        // anyway.
        assertThrows(JSONException.class, () -> parse(UserModel.GTA_CATEGORY, 1,
                "[{\"GTA_category_id\":2,\"GTA_category\":\"B\",\"category_image\":\"i\"}]"));
    }
}
