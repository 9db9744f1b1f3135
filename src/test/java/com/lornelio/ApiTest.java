/*
 * Integration tests that drive the request classes, RequestCache and ContentCache against the
 * server run by ServerTestCase, checking that each call changes what later calls return. The
 * helpers list and act wrap the common calls, and login from the base class signs in a named user
 * and returns its UserDto. Several asserts rest on the server's starting data, such as product 1
 * having content and its stat reading "26". The last test stops the server.
 */
package com.lornelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lornelio.api.content.ActionRequest;
import com.lornelio.api.content.ApiServiceImpl;
import com.lornelio.api.content.CommentResult;
import com.lornelio.api.content.ContentListResponse;
import com.lornelio.api.content.ForumRequest;
import com.lornelio.api.content.GetContentByIdRequest;
import com.lornelio.api.content.ItemListRequest;
import com.lornelio.api.content.ItemRequest;
import com.lornelio.api.content.ProductStatRequest;
import com.lornelio.api.content.ProductStatResponse;
import com.lornelio.api.content.RegisterRequest;
import com.lornelio.api.content.RegisterResponse;
import com.lornelio.api.content.RequestCache;
import com.lornelio.api.content.UserContentStatRequest;
import com.lornelio.api.content.UserInfoRequest;
import com.lornelio.api.content.UserInfoResponse;
import com.lornelio.api.content.UserPostStatRequest;
import com.lornelio.api.model.HumorDto;
import com.lornelio.api.model.UserDto;
import com.lornelio.view.ContentCache;

import org.junit.Test;

/** Each API family through the app's own request and parser classes against the stand-in. */
public class ApiTest extends ServerTestCase {

	/**
	 * Only showType, productId and typeId vary and every other argument stays fixed;
	 * postsAreServedInTheProductsLists passes a user id as typeId.
	 */
	private static ContentListResponse list(int showType, int productId, int typeId) {
		return ContentCache.requestContentList("", "", typeId, productId, showType, 0, -1, 1, 10);
	}

	/**
	 * Sends one ActionRequest for the content's product and id and fails the test unless the
	 * result is 0, so a refused action stops the test at that step.
	 */
	private static void act(HumorDto humor, String method) {
		ActionRequest request = new ActionRequest();
		request.setProductId(humor.getProductId());
		request.setContentId(humor.getId());
		request.setMethod(method);
		assertEquals(0, ApiServiceImpl.getInstance().send(request).getResult());
	}

	@Test
	public void contentCommentsAndStatsFollowTheServerState() {
		// The first entry of product 1's list is the subject; the new comment is then read back
		// through the content's comments, the user's comments and the reloaded content.
		HumorDto humor = list(8, 1, 0).getList().get(0);
		UserDto me = login("lili");
		CommentResult added = RequestCache.addComment(1, humor.getId(), "哈哈,笑死我了");
		assertEquals(0, added.getResult());
		assertEquals("哈哈,笑死我了", added.getComment().getContent());
		assertEquals("哈哈,笑死我了", RequestCache.fetchContentComments(1, humor.getId(), 10, 1).getComments().get(0).getContent());
		assertEquals(humor.getId(), RequestCache.fetchUserComments(me.getId(), 10, 1).getComments().get(0).getContentId());
		// The reload must show one more comment than the list did, e.g. a listed count of 4 must
		// now read 5.
		assertEquals(humor.getCommentNum() + 1, ContentCache.loadContent(1, humor.getId(), 0).getCommentNum());

		ProductStatResponse stats = ApiServiceImpl.getInstance().send(new ProductStatRequest());
		// Product stats are strings keyed by product id, while the user post stats below are
		// numbers keyed like "1_1".
		assertEquals("26", stats.getStats().get("1"));
		UserPostStatRequest posts = new UserPostStatRequest();
		posts.setUserId(humor.getUserId());
		assertTrue(ApiServiceImpl.getInstance().send(posts).getStats().get("1_1") > 0);
		act(humor, "favorite");
		// One favorite must give exactly 1 under "1_2", so this user must have had no earlier
		// favorites there.
		assertEquals(1, (int) ApiServiceImpl.getInstance().send(new UserContentStatRequest()).getStats().get("1_2"));
	}

	@Test
	public void actionsChangeWhatLaterAnswersShow() {
		HumorDto humor = list(8, 1, 0).getList().get(0);
		login("ahua");
		act(humor, "like");
		ActionRequest again = new ActionRequest();
		again.setContentId(humor.getId());
		again.setMethod("notLike");
		// A second vote of the other kind, sent without a product id, must come back with the
		// already-voted message.
		assertEquals("您已经投过票了", ApiServiceImpl.getInstance().send(again).getMessage());
		act(humor, "favorite");
		act(humor, "read");
		HumorDto reloaded = ContentCache.loadContent(1, humor.getId(), 0);
		// The reload must show one more like and the favorite flag, and the content must lead
		// lists 13 and 14; after deleteFavorite list 13 must be empty.
		assertEquals(humor.getLikeNum() + 1, reloaded.getLikeNum());
		assertTrue(reloaded.currentFavorite);
		assertEquals(humor.getId(), list(13, 1, 0).getList().get(0).getId());
		assertEquals(humor.getId(), list(14, 1, 0).getList().get(0).getId());
		act(humor, "deleteFavorite");
		assertTrue(list(13, 1, 0).getList().isEmpty());
	}

	@Test
	public void accountsRegisterLogInAndSaveTheSignature() {
		RegisterRequest register = new RegisterRequest();
		register.setUserName("tester");
		register.setEmail("tester@jokes.example");
		register.setPassword("secret");
		RegisterResponse registered = ApiServiceImpl.getInstance().send(register);
		assertEquals(0, registered.getResult());
		// A fresh registration must carry a non-empty session id, and the same request sent again
		// must be refused with the duplicate message.
		assertFalse(registered.getUser().getSid().isEmpty());
		assertEquals("该邮箱或用户名已被注册", ApiServiceImpl.getInstance().send(register).getMessage());

		UserInfoRequest wrong = new UserInfoRequest();
		wrong.setEmail("tester@jokes.example");
		wrong.setPassword("nope");
		UserInfoResponse refused = ApiServiceImpl.getInstance().send(wrong);
		assertEquals("邮箱或密码错误", refused.getMessage());
		// A wrong password gives an error message and no user, the case LoginThread checks before
		// it saves anything.
		assertNull(refused.getUser());

		UserDto me = login("xiaoming");
		// saveMyUserInfo is given as the request's name and tied to the user by the session id;
		// reading the user back by id must return the new signature as its bio.
		ItemListRequest save = new ItemListRequest("saveMyUserInfo");
		save.setSessionId(me.getSid());
		save.setSignature("天天开心");
		assertEquals(0, ApiServiceImpl.getInstance().send(save).getResult());
		UserInfoRequest byId = new UserInfoRequest();
		byId.setUserId(me.getId());
		assertEquals("天天开心", ApiServiceImpl.getInstance().send(byId).getUser().getBio());
	}

	@Test
	public void postsAreServedInTheProductsLists() {
		UserDto me = login("dazhuang");
		ItemRequest post = new ItemRequest();
		post.setProductId(2);
		post.setContent("今天老板请客吃饭,结果他忘带钱包了");
		assertEquals("发帖成功", ApiServiceImpl.getInstance().send(post).getMessage());
		// The post's own content param is compared, so the stored text must match exactly; show
		// type 100 with the user's id as typeId, and page 1 of the product's forum, must both list
		// it first.
		assertEquals(post.getParams().getValue("content"), list(100, 2, me.getId()).getList().get(0).getContent());
		ForumRequest forum = new ForumRequest();
		forum.setProductId(2);
		forum.setPageNo(1);
		forum.setPageSize(10);
		assertEquals(me.getId(), ApiServiceImpl.getInstance().send(forum).getList().get(0).getUserId());
	}

	@Test
	public void failuresComeBackAsServerBusy() {
		GetContentByIdRequest missing = new GetContentByIdRequest();
		missing.setContentId(9999);
		// A missing id gives 500 in the result rather than an exception, and with the server
		// stopped a request still returns a response with 500 and the busy message, so callers
		// only need to check getResult.
		assertEquals(500, ApiServiceImpl.getInstance().send(missing).getResult());
		server.stop();
		ProductStatResponse down = ApiServiceImpl.getInstance().send(new ProductStatRequest());
		assertEquals(500, down.getResult());
		assertEquals("系统繁忙", down.getMessage());
	}
}
