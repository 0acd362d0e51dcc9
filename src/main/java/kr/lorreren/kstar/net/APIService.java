/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface from which Retrofit generates
 * the client. Each method describes one request and returns an unexecuted Call whose reply is
 * parsed into the named response type. Most endpoints are POSTs that put every entry of the
 * caller's map into the URL query string via @QueryMap, with no body parameters. The
 * @FormUrlEncoded methods also send named form fields in the body. Paths starting with a slash
 * resolve from the host root of the base URL, dropping any path it has, while the first four paths
 * resolve relative to it.
 */
package kr.lorreren.kstar.net;

import java.util.Map;

import kr.lorreren.kstar.net.model.ResBaseItem;
import kr.lorreren.kstar.net.model.ResponseDefaultObjectItem;
import kr.lorreren.kstar.net.model.agree.AgreementInfomation;
import kr.lorreren.kstar.net.model.alarm.ResponseAlarmCount;
import kr.lorreren.kstar.net.model.alarm.ResponseAlarmList;
import kr.lorreren.kstar.net.model.banner.ResponseBannerList;
import kr.lorreren.kstar.net.model.init.ResponseCategoryInfo;
import kr.lorreren.kstar.net.model.init.ResponseInitialzeData;
import kr.lorreren.kstar.net.model.notice.ResponseNoticeDetail;
import kr.lorreren.kstar.net.model.notice.ResponseNoticeList;
import kr.lorreren.kstar.net.model.user.ResponseAuthInfo;
import kr.lorreren.kstar.net.model.user.ResponseMypageList;
import kr.lorreren.kstar.net.model.user.ResponsePushAgree;
import kr.lorreren.kstar.net.model.user.ResponseUserBase;
import kr.lorreren.kstar.net.model.vote.ResponseBuyProductList;
import kr.lorreren.kstar.net.model.vote.ResponseCheckDayEvent;
import kr.lorreren.kstar.net.model.vote.ResponseHistoryList;
import kr.lorreren.kstar.net.model.vote.ResponseMyVoteCount;
import kr.lorreren.kstar.net.model.vote.ResponseStarVoteList;
import kr.lorreren.kstar.net.model.vote.ResponseVote;
import kr.lorreren.kstar.net.model.vote.ResponseVoteResult;
import kr.lorreren.kstar.net.pojo.MultipleResource;
import kr.lorreren.kstar.net.pojo.User;
import kr.lorreren.kstar.net.pojo.UserList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface APIService {
	//메인 API1 - 리스트 가져오기
	@GET("api/unknown")
	Call<MultipleResource> doGetListResources();

	//메인 API2 - 리스트 가져오기
	@GET("api/users?")
	Call<UserList> doGetUserList(@Query("page") String page);

	//메인 API3 - 유저 생성
	@POST("api/users")
	Call<User> createUser(@Body User user);

	//메인 API4 - 유저 생성 필드
	@FormUrlEncoded
	@POST("api/users?")
	Call<UserList> doCreateUserWithField(@Field("name") String name, @Field("job") String job);


	//APP 초기화 체크
	@POST("/api/init/app.do")
	Call<ResponseInitialzeData> getAppInitialize(@QueryMap Map<String, String> mParam);

	//서버 시간 확인하기(현재 시간)
	@POST("/api/init/checkTime.do")
	Call<ResponseDefaultObjectItem> checkTime(@QueryMap Map<String, String> mParam);

	//썸머리스트 가져오기
	@POST("/api/vote/category.do")
	Call<ResponseCategoryInfo> getCategory(@QueryMap Map<String, String> mParam);

	//스타별 점수 가져오기
	@POST("/api/vote/votelist.do")
	Call<ResponseStarVoteList> getStarVoteList(@QueryMap Map<String, String> mParam);

	//배너리스트 가져오기
	@POST("/api/init/bannerlist.do")
	Call<ResponseBannerList> getBannerList(@QueryMap Map<String, String> mParam);

	//이메일 중복 체크
	@POST("/api/user/emailCheck.do")
	Call<ResponseUserBase> reqEmailCheck(@QueryMap Map<String, String> mParam);

	//닉네임 중복 체크
	@POST("/api/user/nickCheck.do")
	Call<ResponseUserBase> reqNicknameCheck(@QueryMap Map<String, String> mParam);

	//이메일 인증 재발송
	@POST("/api/user/emailauth.do")
	Call<ResBaseItem> resendEmail(@QueryMap Map<String, String> mParam);

	//유저 회원가입
	@POST("/api/user/join.do")
	Call<ResponseUserBase> reqUserJoin(@QueryMap Map<String, String> mParam);

	//유저 정보 업데이트
	@POST("/api/user/update.do")
	Call<ResponseUserBase> reqUpdateUserInfo(@QueryMap Map<String, String> mParam);

	//로그인
	@POST("/api/user/login.do")
	Call<ResponseUserBase> login(@QueryMap Map<String, String> mParam);


	//공지사항 목록 가져오기
	@POST("/api/noti/list.do")
	Call<ResponseNoticeList> getNoticeList(@QueryMap Map<String, String> mParam);

	//공지사항 상세 가져오기
	@POST("/api/noti/detail.do")
	Call<ResponseNoticeDetail> getNoticeDetail(@QueryMap Map<String, String> mParam);


	//마이페이지 투표 목록 가져오기 - N
	@POST("/api/my/list.do")
	Call<ResponseMypageList> getMypage(@QueryMap Map<String, String> mParam);


	//투표 히스토리 가져오기 - N
	@POST("/api/vote/history.do")
	Call<ResponseHistoryList> getHistory(@QueryMap Map<String, String> mParam);

	//비밀번호 찾기
	@POST("/api/user/findpassword.do")
	Call<ResBaseItem> reqFindPassword(@QueryMap Map<String, String> mParam);




	//알람 갯수 체크
	@POST("/alarm/count.php")
	Call<ResponseAlarmCount> getAlarmCount(@QueryMap Map<String, String> mParam);

	//정책 정보 가져오기
	@FormUrlEncoded
	@POST("/agree/info.php")
	Call<AgreementInfomation> reqGetAgreeInfo(@QueryMap Map<String, String> mParam, @Field("type") String type);




	//푸시 알람 설정
	@FormUrlEncoded
	@POST("/user/pushagree.php")
	Call<ResponsePushAgree> setPushAgree(@QueryMap Map<String, String> mParam, @Field("push_yn") String push_yn);

	//알람 API - 알람 리스트 가저오기
	@FormUrlEncoded
	@POST("/alarm/list.php")
	Call<ResponseAlarmList> getAlarmList(@QueryMap Map<String, String> mParam, @Field("last_id") String last_id);

	//메인 API - 배너 클릭 체크
	@POST("/api/init/click.do")
	Call<ResBaseItem> reqBannerClick(@QueryMap Map<String, String> mParam);

	//메인 API - 배너 Impression View
	@POST("/api/init/view.do")
	Call<ResBaseItem> reqBannerView(@QueryMap Map<String, String> mParam);

	//체크 섭
	@POST("/checkserver/state")
	Call<ResponseCheckServer> checkServerConnection(@QueryMap Map<String, String> mParam);

	//투표 결과 가져오기
	@FormUrlEncoded
	@POST("/vote/result.php")
	Call<ResponseVoteResult> getResult(@QueryMap Map<String, String> mParam, @Field("last_id") String last_id);

	//투표권 받기
	@FormUrlEncoded
	@POST("/vote/get_vote.php")
	Call<ResBaseItem> getVote(@QueryMap Map<String, String> mParam, @Field("get_cnt") String get_cnt, @Field("get_type") String get_type);


	//업데이트 및 클릭 정보 업데이트
	@POST("/api/init/clickUpdate.do")
	Call<ResBaseItem> reqClickUpdate(@QueryMap Map<String, String> mParam);

	//투표하기
	@POST("/api/vote/vote.do")
	Call<ResponseVote> reqVote(@QueryMap Map<String, String> mParam);




	//회원 탈퇴
	@POST("/api/user/authout.do")
	Call<ResponseUserBase> authOut(@QueryMap Map<String, String> mParam);

	//API - 투표권 수령
	@POST("/api/vote/vote.do")
	Call<ResBaseItem> reqVoteAquire(@QueryMap Map<String, String> mParam);

	//유저 인증정보 가져오기
	@POST("/api/user/authinfo.do")
	Call<ResponseAuthInfo> getAuthInfo(@QueryMap Map<String, String> mParam);

	//인증 메일 발송
	@POST("/api/user/sendmail.do")
	Call<ResBaseItem> sendMail(@QueryMap Map<String, String> mParam);


	//투표 가능 카운트 가져오기
	@POST("/api/vote/getmyvoteCnt.do")
	Call<ResponseMyVoteCount> getMyVoteCnt(@QueryMap Map<String, String> mParam);

	//구매상품 리스트
	@POST("/api/vote/getbuyproductList.do")
	Call<ResponseBuyProductList> getBuyProductList(@QueryMap Map<String, String> mParam);

	//제품 구매하기
	@POST("/api/vote/buyproduct.do")
	Call<ResponseDefaultObjectItem> buyProduct(@QueryMap Map<String, String> mParam);

	//일일 이벤트 참여 여부
	@POST("/api/vote/chcekDayEvent.do")
	Call<ResponseCheckDayEvent> checkDayEvent(@QueryMap Map<String, String> mParam);

	@POST("/api/vote/insertEventDay.do")
	Call<ResponseDefaultObjectItem> insertEventDay(@QueryMap Map<String, String> mParam);
}
