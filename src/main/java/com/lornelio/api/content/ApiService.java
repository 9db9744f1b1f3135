/*
 * Declares one send overload per request type, each returning the response type its handler
 * builds. Java picks the overload from the request's static type, so a request held only as
 * BaseRequest matches no method. The two content list requests share ContentListResponse, and the
 * item, item list and action requests all return EmptyResponse.
 */
package com.lornelio.api.content;

public interface ApiService {

	public ContentListResponse send(ContentListRequest req);
	
	public ContentListResponse send(GetContentListByCategoryIdRequest req);
	
	public ProductStatResponse send(ProductStatRequest req);
	
	public UserContentStatResponse send(UserContentStatRequest req);
	
	public UserPostStatResponse send(UserPostStatRequest req);
	
	public ForumResponse send(ForumRequest req);
	
	public CommentResult send(ReportRequest req);

	public RegisterResponse send(RegisterRequest req);

	public UserInfoResponse send(UserInfoRequest req);
	
	public EmptyResponse send(ItemRequest itemRequest);

	public EmptyResponse send(ItemListRequest itemListRequest);	
	
	public EmptyResponse send(ActionRequest actionRequest);	
	
	public UserCommentListResponse send(GetCommentByUserIdRequest req);
	
	public CommentListResponse send(GetCommentByContentIdRequest req);

	public ContentByIdResponse send(GetContentByIdRequest req);
}
