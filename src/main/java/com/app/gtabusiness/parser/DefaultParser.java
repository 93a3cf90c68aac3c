/*
 * Turns a server reply in JSON into a Response: parse reads the common status, message and data
 * fields, then picks one parseX method by a case-insensitive tag match. Each parseX method reads
 * the data text back from the shared response field, builds model objects and stores them with
 * setObj. parse must run before any parseX method, because those methods only work on whatever
 * Response the latest parse call put in the field. Most parsers ignore the status; only parseLogin
 * checks it, and it puts the User into ApplicationUtil rather than into the Response.
 */
package com.app.gtabusiness.parser;

import com.app.gtabusiness.models.UserModel;
import com.app.gtabusiness.pojo.Advertisement;
import com.app.gtabusiness.pojo.CompanyDetails;
import com.app.gtabusiness.pojo.Contest;
import com.app.gtabusiness.pojo.GTACategory;
import com.app.gtabusiness.pojo.Gallery;
import com.app.gtabusiness.pojo.GalleryCategory;
import com.app.gtabusiness.pojo.GalleryImage;
import com.app.gtabusiness.pojo.Gender;
import com.app.gtabusiness.pojo.News;
import com.app.gtabusiness.pojo.Response;
import com.app.gtabusiness.pojo.Service;
import com.app.gtabusiness.pojo.ServiceCategory;
import com.app.gtabusiness.pojo.ServiceProfile;
import com.app.gtabusiness.pojo.TVArchive;
import com.app.gtabusiness.pojo.User;
import com.app.gtabusiness.util.ApplicationUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DefaultParser {

	/**
	 * Replaced on every parse call and read by every parseX method, so it links the two steps of
	 * one parse.
	 */
	Response response;

	/**
	 * Missing "status" or "message" throws JSONException, because both use get rather than opt. A
	 * missing "data" becomes "[]", so the list parsers give empty lists rather than failing. Tags
	 * are checked in order and the first match wins. A tag that matches no constant returns the
	 * Response with status, message and data set but no object.
	 */
	public Response parse(String tag, String json) throws JSONException {
		// Parsing json string
		JSONObject obj = new JSONObject(json);
		response = new Response();
		// Setting status code
		response.setStatus(obj.getInt("status"));
		// Setting message
		response.setMessage(obj.getString("message"));
		// Setting data
		response.setData(obj.optString("data", "[]"));
		// Parsing
		if (tag.equalsIgnoreCase(UserModel.TAG_LOGIN))
			parseLogin();
		else if (tag.equalsIgnoreCase(UserModel.TAG_GENDER))
			parseGender();
		else if (tag.equalsIgnoreCase(UserModel.TAG_USER_PROFILE))
			parseUserProfile();
		else if (tag.equalsIgnoreCase(UserModel.TAG_COMPANY_DETAILS))
			parseCompanyDetails();
		else if (tag.equalsIgnoreCase(UserModel.ENGLISH_BREAKING_NEW))
			parseEnglishBreakingNew();
		else if (tag.equalsIgnoreCase(UserModel.NEWS))
			parseNews();
		else if (tag.equalsIgnoreCase(UserModel.GALLERY_CATEGORY))
			parseGalleryCategory();
		else if (tag.equalsIgnoreCase(UserModel.GALLERY_IMAGE))
			parseGalleryImage();
		else if (tag.equalsIgnoreCase(UserModel.TV_ARCHIVE))
			parseTvArchive();
		else if (tag.equalsIgnoreCase(UserModel.NEWS_DETAIL))
			parseNewsDetail();
		else if (tag.equalsIgnoreCase(UserModel.SERVICE))
			parseService();
		else if (tag.equalsIgnoreCase(UserModel.SERVICE_PROFILE))
			parseServiceProfile();
		else if (tag.equalsIgnoreCase(UserModel.ADVERTISEMENT))
			parseAdvertisement();
		else if (tag.equalsIgnoreCase(UserModel.SERVICE_CATEGORIES))
			parseServiceCategories();
		else if (tag.equalsIgnoreCase(UserModel.CONTEST_GET))
			parseContestGet();
		else if (tag.equalsIgnoreCase(UserModel.GTA_CATEGORY))
			parseGtaCategory();

		return response;
	}

	/**
	 * Only runs the mapping when status is 1; any other status leaves the Response without an
	 * object. On success it reads element 0, so an empty data array throws JSONException. user_id
	 * fills both userId and userProfileId, and the User goes to ApplicationUtil instead of setObj.
	 */
	public void parseLogin() throws JSONException {
		if (response.getStatus() == 1) {
			JSONArray array = new JSONArray(response.getData());
			JSONObject object = array.getJSONObject(0);
			User user = new User();
			user.setUserId(object.getInt("user_id"));
			user.setUserProfileId(object.getInt("user_id"));
			user.setFirstname(object.getString("firstname"));
			user.setLastname(object.getString("lastname"));
			user.setEmail(object.getString("email"));
			user.setMobile(object.getString("mobile"));
			user.setUserStatus(object.getInt("user_status"));
			user.setCountry(object.getString("country"));
			user.setDOB(object.getString("DOB"));
			ApplicationUtil.setUserId(object.getString("user_id"));
			ApplicationUtil.setUser(user);
		}
	}

	/**
	 * Maps every array element to a Gender; every field is required, so one missing key throws and
	 * no list is stored. "[]" gives an empty list.
	 */
	public void parseGender() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<Gender> genders = new ArrayList<Gender>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Gender gender = new Gender();
			gender.setGenderId(obj.getInt("gender_id"));
			gender.setShortName(obj.getString("short_name"));
			gender.setName(obj.getString("name"));
			gender.setStatus(obj.getInt("status"));
			gender.setAddedOn(obj.getString("added_on"));
			gender.setAddedBy(obj.getInt("added_by"));
			gender.setUpdatedOn(obj.getString("updated_on"));
			gender.setUpdatedBy(obj.getInt("updated_by"));
			genders.add(gender);
		}
		response.setObj(genders);
	}

	/**
	 * Builds a User for each element but stores only the first one. An empty array makes
	 * listData.get(0) throw IndexOutOfBoundsException. Unlike parseLogin, userProfileId comes from
	 * its own "user_profile_id" key.
	 */
	public void parseUserProfile() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<User> listData = new ArrayList<User>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			User data = new User();
			data.setUserId(obj.getInt("user_id"));
			data.setFirstname(obj.getString("firstname"));
			data.setLastname(obj.getString("lastname"));
			data.setEmail(obj.getString("email"));
			data.setMobile(obj.getString("mobile"));
			data.setUserStatus(obj.getInt("user_status"));
			data.setUserProfileId(obj.getInt("user_profile_id"));
			data.setTitle(obj.getString("title"));
			data.setGender(obj.getString("gender"));
			data.setDOB(obj.getString("DOB"));
			data.setCountry(obj.getString("country"));
			data.setState(obj.getString("state"));
			data.setCity(obj.getString("city"));
			data.setPostalCode(obj.getString("postal_code"));
			data.setPhoto(obj.getString("photo"));
			data.setUserTypeId(obj.getInt("user_type_id"));
			data.setUserType(obj.getString("user_type"));
			data.setFileNumber(obj.getString("File_Number"));
			data.setTokenId(obj.getString("token_id"));
			data.setDeviceOs(obj.getString("device_os"));
			listData.add(data);
		}
		response.setObj(listData.get(0));
	}

	/**
	 * Like parseUserProfile, only the first element reaches the Response, and an empty array
	 * throws IndexOutOfBoundsException at get(0).
	 */
	public void parseCompanyDetails() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<CompanyDetails> listData = new ArrayList<CompanyDetails>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			CompanyDetails data = new CompanyDetails();
			data.setCompanyName(obj.getString("company_name"));
			// getInt accepts a JSON number, or a string that reads as a number; anything else
			// throws JSONException.
			data.setDialCode(obj.getInt("dial_code"));
			data.setContactNumber(obj.getInt("contact_number"));
			data.setParvasiTvLiveLink(obj.getString("Parvasi_Tv_Live_Link"));
			data.setAnhadTvLiveLink(obj.getString("Anhad_Tv_Live_Link"));
			data.setParvasiRadioLiveLink(obj.getString("Parvasi_Radio_Live_Link"));
			data.setParvasiPunjabiNewspaperLink(obj.getString("Parvasi_Punjabi_Newspaper_Link"));
			data.setTVArchiveLink(obj.getString("TV_Archive_Link"));
			data.setRadioArchiveLink(obj.getString("Radio_Archive_Link"));
			data.setVancouverEpaperLink(obj.getString("Vancouver_epaper_link"));
			data.setTorontoEpaperLink(obj.getString("Toronto_epaper_link"));
			listData.add(data);
		}
		response.setObj(listData.get(0));
	}

	/**
	 * Same mapping as parseNews, kept as a separate method for its own tag.
	 */
	public void parseEnglishBreakingNew() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<News> listData = new ArrayList<News>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			News data = new News();
			// A missing or non-numeric "id" becomes 0 and a missing "content" becomes "", so list
			// items can lack both; title, image_url and date are still required.
			data.setId(obj.optInt("id", 0));
			data.setTitle(obj.getString("title"));
			data.setContent(obj.optString("content"));
			data.setImageUrl(obj.getString("image_url"));
			data.setDate(obj.getString("date"));
			listData.add(data);
		}
		response.setObj(listData);
	}

	public void parseNews() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<News> listData = new ArrayList<News>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			News data = new News();
			data.setId(obj.optInt("id", 0));
			data.setTitle(obj.getString("title"));
			data.setContent(obj.optString("content"));
			data.setImageUrl(obj.getString("image_url"));
			data.setDate(obj.getString("date"));
			listData.add(data);
		}
		response.setObj(listData);
	}

	/**
	 * Builds a two-level result: each category holds its own list of Gallery entries taken from
	 * its nested "Gallery_List" array.
	 */
	public void parseGalleryCategory() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<GalleryCategory> listData = new ArrayList<GalleryCategory>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			GalleryCategory category = new GalleryCategory();
			category.setId(obj.getInt("gallery_category_id"));
			category.setCategory(obj.getString("gallery_category"));
			// optJSONArray returns null when the key is missing or is not an array. The null check
			// then leaves that category with an empty gallery list, so it is never null.
			JSONArray galleryArray = obj.optJSONArray("Gallery_List");
			ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
			if (galleryArray != null) {
				for (int j = 0; j < galleryArray.length(); j++) {
					JSONObject galleryObj = galleryArray.getJSONObject(j);
					Gallery gallery = new Gallery();
					gallery.setId(galleryObj.getInt("gallery_id"));
					gallery.setTitle(galleryObj.getString("gallery_title"));
					// Each gallery carries its own category id from the nested object. It is not
					// copied from the outer "gallery_category_id".
					gallery.setCategoryId(galleryObj
							.getInt("gallery_category_id"));
					gallery.setThumbnail(galleryObj
							.getString("gallery_thumbnail"));
					galleryList.add(gallery);
				}
			}
			category.setGalleries(galleryList);
			listData.add(category);
		}
		response.setObj(listData);
	}

	/**
	 * Maps each element to a GalleryImage with four required fields. An empty array stores an
	 * empty list.
	 */
	public void parseGalleryImage() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<GalleryImage> listData = new ArrayList<GalleryImage>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			GalleryImage data = new GalleryImage();
			data.setGalleryId(obj.getInt("gallery_id"));
			data.setGalleryImagesId(obj.getInt("gallery_images_id"));
			data.setTitle(obj.getString("title"));
			data.setGalleryImage(obj.getString("gallery_image"));
			listData.add(data);
		}
		response.setObj(listData);
	}

	/**
	 * Maps each element to a TVArchive. A missing description or link throws JSONException, so one
	 * incomplete item stops the whole list.
	 */
	public void parseTvArchive() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<TVArchive> listData = new ArrayList<TVArchive>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			TVArchive data = new TVArchive();
			data.setTvArchivesId(obj.getInt("tv_archives_id"));
			data.setTitle(obj.getString("title"));
			data.setDescription(obj.getString("description"));
			data.setLink(obj.getString("link"));
			listData.add(data);
		}
		response.setObj(listData);
	}

	/**
	 * Reads only element 0 and stores a single News rather than a list; an empty array throws
	 * JSONException. Unlike the list parsers, "id" and "content" are required here.
	 */
	public void parseNewsDetail() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		JSONObject obj = array.getJSONObject(0);
		News news = new News();
		news.setId(obj.getInt("id"));
		news.setTitle(obj.getString("title"));
		news.setContent(obj.getString("content"));
		news.setImageUrl(obj.getString("image_url"));
		news.setDate(obj.getString("date"));
		response.setObj(news);
	}

	/**
	 * Every field is read with get, so each service must have all eleven keys or the whole parse
	 * throws.
	 */
	public void parseService() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<Service> listData = new ArrayList<Service>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Service data = new Service();
			data.setGTAProfilesId(obj.getInt("GTA_profiles_id"));
			data.setName(obj.getString("name"));
			data.setCity(obj.getString("city"));
			data.setProvince(obj.getString("province"));
			data.setCategory(obj.getString("category"));
			data.setSubCategory(obj.getString("sub_category"));
			data.setImageUrl(obj.getString("image_url"));
			data.setRating(obj.getInt("rating"));
			data.setGTADisplayTypeId(obj.getInt("GTA_display_type_id"));
			data.setGTADisplayType(obj.getString("GTA_display_type"));
			data.setDummy(obj.getInt("dummy"));
			listData.add(data);
		}
		response.setObj(listData);
	}

	/**
	 * Reads a single profile from element 0. The opt calls make the optional fields default:
	 * missing strings become "" and missing numbers become 0. For example, a profile without "fax"
	 * or "rating" gets 0 for both. Name, email, website, location, details, tags, image_url,
	 * added_on, category and sub_category are still required.
	 */
	public void parseServiceProfile() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		JSONObject obj = array.getJSONObject(0);
		ServiceProfile profile = new ServiceProfile();
		profile.setGTAProfilesId(obj.getInt("GTA_profiles_id"));
		profile.setName(obj.getString("name"));
		profile.setPhone(obj.optString("phone"));
		profile.setMobile(obj.optString("mobile"));
		profile.setFax(obj.optInt("fax"));
		profile.setTollFree(obj.optInt("toll_free"));
		profile.setEmail(obj.getString("email"));
		profile.setWebsite(obj.getString("website"));
		profile.setCity(obj.getString("city"));
		profile.setProvince(obj.getString("province"));
		profile.setLocation(obj.getString("location"));
		profile.setDetails(obj.getString("details"));
		profile.setTags(obj.getString("tags"));
		profile.setImageUrl(obj.getString("image_url"));
		profile.setPdfFile(obj.optString("pdf_file"));
		profile.setRating(obj.optInt("rating"));
		profile.setStatus(obj.optInt("status"));
		profile.setAddedOn(obj.getString("added_on"));
		profile.setAddedBy(obj.optInt("added_by"));
		profile.setGTADisplayTypeId(obj.optInt("GTA_display_type_id"));
		profile.setCategory(obj.getString("category"));
		profile.setSubCategory(obj.getString("sub_category"));
		response.setObj(profile);
	}

	/**
	 * Maps each element to an Advertisement; all twelve keys are required. The start and end dates
	 * are kept as the raw strings from the server.
	 */
	public void parseAdvertisement() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<Advertisement> listData = new ArrayList<Advertisement>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			Advertisement data = new Advertisement();
			data.setAdPositionId(obj.getInt("Ad_position_id"));
			data.setAdMasterId(obj.getInt("Ad_master_id"));
			data.setAdPosition(obj.getString("Ad_position"));
			data.setAdSize(obj.getString("Ad_size"));
			data.setAdTitle(obj.getString("Ad_title"));
			data.setAdImageUrl(obj.getString("Ad_image_url"));
			data.setAdTargetUrl(obj.getString("Ad_target_url"));
			data.setAdStartDate(obj.getString("Ad_start_date"));
			data.setAdEndDate(obj.getString("Ad_end_date"));
			data.setStatus(obj.getInt("status"));
			data.setAdCategoryId(obj.getInt("Ad_category_id"));
			data.setAdCategory(obj.getString("Ad_category"));
			listData.add(data);
		}
		response.setObj(listData);
	}

	/**
	 * Keeps only the "GTA_category" text of each element; any other keys in the elements are
	 * ignored.
	 */
	public void parseServiceCategories() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<ServiceCategory> listData = new ArrayList<ServiceCategory>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			ServiceCategory data = new ServiceCategory();
			data.setGTACategory(obj.getString("GTA_category"));
			listData.add(data);
		}
		response.setObj(listData);
	}

	/**
	 * Reads a single Contest from element 0; an empty data array throws JSONException.
	 */
	public void parseContestGet() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		JSONObject obj = array.getJSONObject(0);
		Contest contest = new Contest();
		contest.setContestId(obj.getInt("contest_id"));
		contest.setTitle(obj.getString("title"));
		contest.setDescription(obj.getString("description"));
		contest.setImage(obj.getString("image"));
		contest.setStartDate(obj.getString("start_date"));
		contest.setEndDate(obj.getString("end_date"));
		response.setObj(contest);
	}

	/**
	 * Every element is fully parsed, so each must have all four keys even if it is later dropped.
	 * The filter then keeps only featured ones. For example, three elements with featured 1, 0, 1
	 * give a list of two, in their original order.
	 */
	public void parseGtaCategory() throws JSONException {
		JSONArray array = new JSONArray(response.getData());
		ArrayList<GTACategory> listData = new ArrayList<GTACategory>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject obj = array.getJSONObject(i);
			GTACategory data = new GTACategory();
			data.setGTACategoryId(obj.getInt("GTA_category_id"));
			data.setGTACategory(obj.getString("GTA_category"));
			data.setCategoryImage(obj.getString("category_image"));
			data.setFeatured(obj.getInt("featured"));
			// Only featured categories are kept
			if (data.getFeatured() == 1) 
				listData.add(data);
		}
		response.setObj(listData);
	}

}
