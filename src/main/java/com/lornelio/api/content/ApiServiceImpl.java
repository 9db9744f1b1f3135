/*
 * Sends each request to a freshly built handler and returns that handler's execute result, cast to
 * the response type the interface declares. Handlers are created per call, so no parser state
 * carries over between requests. Callers reach the class through the lazily created shared
 * instance from getInstance.
 */
package com.lornelio.api.content;

public class ApiServiceImpl implements ApiService {
	private static ApiService instance;
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ApiService getInstance() {
		try {
			if (instance == null) {
				instance = new ApiServiceImpl();
			}
		} catch (Exception e) {
		}
		return instance;
	}


	@Override
	public ContentListResponse send(ContentListRequest req) {
		// Each cast below holds only if the handler's execute returns the object its newResponse
		// made. ActionApi, RegisterApi and UserInfoApi show that pairing as EmptyResponse,
		// RegisterResponse and UserInfoResponse.
		ContentListParser api = new ContentListParser();
		return (ContentListResponse) api.execute(req);
	}
	
	@Override
	public ContentListResponse send(GetContentListByCategoryIdRequest req) {
		ContentListHandler api = new ContentListHandler();
		return (ContentListResponse) api.execute(req);
	}

	@Override
	public ProductStatResponse send(ProductStatRequest req) {
		ProductStatParser api = new ProductStatParser();
		return (ProductStatResponse) api.execute(req);
	}

	@Override
	public UserContentStatResponse send(UserContentStatRequest req) {
		UserContentStatParser api = new UserContentStatParser();
		return (UserContentStatResponse) api.execute(req);
	}

	@Override
	public UserPostStatResponse send(UserPostStatRequest req) {
		UserPostStatParser api = new UserPostStatParser();
		return (UserPostStatResponse) api.execute(req);
	}

	@Override
	public ForumResponse send(ForumRequest req) {
		// ForumRequest goes to ActionBarHelper, and ReportRequest below yields a CommentResult, so
		// handler names here do not match request names.
		ActionBarHelper api = new ActionBarHelper();
		return (ForumResponse) api.execute(req);
	}

	@Override
	public CommentResult send(ReportRequest req) {
		ReportApi api = new ReportApi();
		return (CommentResult) api.execute(req);
	}


	public RegisterResponse send(RegisterRequest req) {
		RegisterApi api = new RegisterApi();
		return (RegisterResponse) api.execute(req);
	}

	@Override
	public UserInfoResponse send(UserInfoRequest req) {
		UserInfoApi api = new UserInfoApi();
		return (UserInfoResponse) api.execute(req);
	}
	
	public EmptyResponse send(ItemRequest req) {
		ItemApi api = new ItemApi();
		return (EmptyResponse) api.execute(req);
	}


	public EmptyResponse send(ItemListRequest req) {
		ItemListApi api = new ItemListApi();
		return (EmptyResponse) api.execute(req);
	}	
	
	public EmptyResponse send(ActionRequest req) {
		ActionApi api = new ActionApi();
		return (EmptyResponse) api.execute(req);
	}	
	
	public UserCommentListResponse send(GetCommentByUserIdRequest req){
		UserCommentListHandler api = new UserCommentListHandler();
		return (UserCommentListResponse) api.execute(req);
	}
	
	public CommentListResponse send(GetCommentByContentIdRequest req){
		CommentListHandler api = new CommentListHandler();
		return (CommentListResponse) api.execute(req);
	}
	
	public ContentByIdResponse send(GetContentByIdRequest req){
		ContentByIdHandler api = new ContentByIdHandler();
		return (ContentByIdResponse) api.execute(req);
	}
}
