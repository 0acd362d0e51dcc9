package kr.lorreren.kstar.net;

import java.util.Map;

import kr.lorreren.kstar.net.model.ResBaseItem;
import kr.lorreren.kstar.net.model.ResponseDefaultItem;
import kr.lorreren.kstar.net.model.agree.AgreementInfomation;
import kr.lorreren.kstar.net.model.alarm.ResponseAlarmCount;
import kr.lorreren.kstar.net.model.alarm.ResponseAlarmList;
import kr.lorreren.kstar.net.model.banner.ResponseBannerList;
import kr.lorreren.kstar.net.model.init.ResponseCategoryInfo;
import kr.lorreren.kstar.net.model.init.ResponseInitialzeData;
import kr.lorreren.kstar.net.model.notice.ResponseNoticeDetail;
import kr.lorreren.kstar.net.model.notice.ResponseNoticeList;
import kr.lorreren.kstar.net.model.user.ResponseMypageList;
import kr.lorreren.kstar.net.model.user.ResponsePushAgree;
import kr.lorreren.kstar.net.model.user.ResponseUserBase;
import kr.lorreren.kstar.net.model.vote.ResponseHistoryList;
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

/**
 * Nothing ties this interface to APIService at compile time, so a path or field changed in one
 * stays as it was in the other. Some endpoints have the same path in both sets: reqEmailCheck,
 * reqNicknameCheck, getAlarmCount, reqGetAgreeInfo, setPushAgree, getAlarmList and getResult. For
 * these, either interface reaches the same script, and edits must be repeated in both to keep them
 * aligned. reqGetVote posts to the same script as getVote in APIService, with the same get_cnt and
 * get_type fields. reqUserCheck exists only here, while checkTime and the banner, purchase and
 * event calls exist only in APIService.
 */
public interface APIServiceDev {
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
	@POST("/init/update.php")
	Call<ResponseInitialzeData> getAppInitialize(@QueryMap Map<String, String> mParam);

	//썸머리스트 가져오기
	@POST("/vote/category.php")
	Call<ResponseCategoryInfo> getCategory(@QueryMap Map<String, String> mParam);

	//스타별 점수 가져오기
	@POST("/vote/list.php")
	Call<ResponseStarVoteList> getStarVoteList(@QueryMap Map<String, String> mParam);

	//배너리스트 가져오기
	@POST("/banner/list.php")
	Call<ResponseBannerList> getBannerList(@QueryMap Map<String, String> mParam);

	//이메일 중복 체크
	@POST("/api/user/emailCheck.do")
	Call<ResponseUserBase> reqEmailCheck(@QueryMap Map<String, String> mParam);

	//닉네임 중복 체크
	@POST("/api/user/nickCheck.do")
	Call<ResponseUserBase> reqNicknameCheck(@QueryMap Map<String, String> mParam);

	//유저 회원가입
	@POST("/user/join.php")
	Call<ResponseUserBase> reqUserJoin(@QueryMap Map<String, String> mParam);

	//유저 정보 업데이트
	@POST("/user/update.php")
	Call<ResponseUserBase> reqUpdateUserInfo(@QueryMap Map<String, String> mParam);

	//로그인
	@POST("/user/login.php")
	Call<ResponseUserBase> login(@QueryMap Map<String, String> mParam);

	//회원 탈퇴
	@FormUrlEncoded
	@POST("/user/authout.php")
	Call<ResponseUserBase> authOut(@QueryMap Map<String, String> mParam);

	//공지사항 목록 가져오기
	@FormUrlEncoded
	@POST("/notice/list.php")
	Call<ResponseNoticeList> getNoticeList(@QueryMap Map<String, String> mParam, @Field("last_id") String last_id);

	//공지사항 상세 가져오기
	@FormUrlEncoded
	@POST("/notice/detail.php")
	Call<ResponseNoticeDetail> getNoticeDetail(@QueryMap Map<String, String> mParam, @Field("notice_id") String notice_id);


	//마이페이지 투표 목록 가져오기
	@FormUrlEncoded
	@POST("/user/mypage.php")
	Call<ResponseMypageList> getMypage(@QueryMap Map<String, String> mParam, @Field("last_id") String last_id);


	//투표 히스토리 가져오기
	@FormUrlEncoded
	@POST("/vote/history.php")
	Call<ResponseHistoryList> getHistory(@QueryMap Map<String, String> mParam, @Field("last_id") String last_id);

	//비밀번호 찾기
	@FormUrlEncoded
	@POST("/user/findpassword.php")
	Call<ResponseDefaultItem> reqFindPassword(@QueryMap Map<String, String> mParam);

	//알람 갯수 체크
	@POST("/alarm/count.php")
	Call<ResponseAlarmCount> getAlarmCount(@QueryMap Map<String, String> mParam);

	//정책 정보 가져오기
	@FormUrlEncoded
	@POST("/agree/info.php")
	Call<AgreementInfomation> reqGetAgreeInfo(@QueryMap Map<String, String> mParam, @Field("type") String type);

	//이메일 인증 재발송
	@FormUrlEncoded
	@POST("/user/sendmail.php")
	Call<ResBaseItem> reqSendMail(@QueryMap Map<String, String> mParam, @Field("user_email") String user_email);

	//유저 인증 상태 체크
	@FormUrlEncoded
	@POST("/user/check.php")
	Call<ResponseUserBase> reqUserCheck(@QueryMap Map<String, String> mParam, @Field("type") String type);

	//푸시 알람 설정
	@FormUrlEncoded
	@POST("/user/pushagree.php")
	Call<ResponsePushAgree> setPushAgree(@QueryMap Map<String, String> mParam, @Field("push_yn") String push_yn);

	//알람 API - 알람 리스트 가저오기
	@FormUrlEncoded
	@POST("/alarm/list.php")
	Call<ResponseAlarmList> getAlarmList(@QueryMap Map<String, String> mParam, @Field("last_id") String last_id);

	//API - 투표권 수령
	@FormUrlEncoded
	@POST("/vote/get_vote.php")
	Call<ResBaseItem> reqGetVote(@QueryMap Map<String, String> mParam, @Field("get_cnt") String get_cnt, @Field("get_type") String get_type);

	//투표 결과 가져오기
	@FormUrlEncoded
	@POST("/vote/result.php")
	Call<ResponseVoteResult> getResult(@QueryMap Map<String, String> mParam, @Field("last_id") String last_id);

	//투표하기
	@FormUrlEncoded
	@POST("/vote/vote.php")
	Call<ResponseVote> reqVote(@QueryMap Map<String, String> mParam, @Field("star_id") String star_id, @Field("cate_id") String cate_id);
}
