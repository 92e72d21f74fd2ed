package cn.fennoto.gancao.doctor.ui.activites;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fennoto.gancao.doctor.App;
import cn.fennoto.gancao.doctor.R;
import cn.fennoto.gancao.doctor.presenter.ItemService;
import cn.fennoto.gancao.doctor.presenter.NoticePresenter;
import cn.fennoto.gancao.doctor.presenter.impl.NoticePresenterImpl;
import cn.fennoto.gancao.doctor.presenter.impl.ShareCountPresenterImpl;
import cn.fennoto.gancao.doctor.models.entity.Base;
import cn.fennoto.gancao.doctor.models.entity.ListRecipelData;
import cn.fennoto.gancao.doctor.models.entity.Notice;
import cn.fennoto.gancao.doctor.models.entity.ShareCount;
import cn.fennoto.gancao.doctor.models.entity.WebViewEntity;
import cn.fennoto.gancao.doctor.ui.common.Keys;
import cn.fennoto.gancao.doctor.ui.common.SwipeBackActivity;
import cn.fennoto.gancao.doctor.ui.healthycommunity.activity.HealthyContainerActivity;
import cn.fennoto.gancao.doctor.ui.helper.activity.MoreBookActivity;
import cn.fennoto.gancao.doctor.ui.inquiry.InquiryHomeActivity;
import cn.fennoto.gancao.doctor.ui.invite.InviteHomeActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.CompleteInfoActivity;
import cn.fennoto.gancao.doctor.ui.medicine_revision.PhotoMedicineActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadAuditTwoActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadStepOneActivity;
import cn.fennoto.gancao.doctor.ui.upload.UploadVerifyedActivity;
import cn.fennoto.gancao.doctor.ui.view.DataView;
import cn.fennoto.gancao.doctor.ui.widgets.DialogPrescription;
import cn.fennoto.gancao.doctor.ui.widgets.ShareBoardDialog;
import cn.fennoto.gancao.doctor.utils.ToolbarHelper;
import cn.fennoto.gancao.doctor.utils.UserPrefs;

import com.alibaba.fastjson.JSON;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Also serves as the DataView for ShareCountPresenterImpl, so share-count results from the mall
 * share listeners arrive in setData.
 */
public class PasteActivity_Banner extends SwipeBackActivity implements DataView {

	private NoticePresenter presenter;
	/**
	 * Unsent notice count from the last successful fetchNoticeCount; it is passed to
	 * NoticeActivity and keeps its old value when parsing fails.
	 */
	private int noSendCount;
	private WebView webView;
	/**
	 * The first URL loaded: the intent URL, plus "/eid" when eid is positive. The toolbar back
	 * button compares against it.
	 */
	private String targetUrl = "";
	/**
	 * Most recent URL seen by shouldOverrideUrlLoading or by back navigation; onPrepareOptionsMenu
	 * reads it to hide sharing on the order list page.
	 */
	private String lastUrl = "";
	private String title;
	private String url;
	private String from;
	private String photoUrl;
	private String itemId;
	private int entityId;
	/**
	 * True between onResume and onPause; the progress dialog is shown or dismissed only while it
	 * is set.
	 */
	private boolean loadingEnabled = true;
	/**
	 * Set by the turn2myqrcode link so that the next ShareBridge info call opens the QR-code page
	 * instead of the share dialog.
	 */
	private boolean qrcodeRequested;
	private ItemService itemPresenter;
	public static final String ORDER_LIST_URL = App.webUrl + "/activity_new_shopping/show_order_list_page";
	private String defaultSource = "gaofang";
	/**
	 * URL reported by the last onPageFinished; the back button treats it like targetUrl.
	 */
	private String currentPageUrl;
	public final static String FROM_KEY = "from";
	/**
	 * Intent URL without the eid suffix; used as the fallback share link and handed to login by
	 * needUser.
	 */
	private String originalUrl = "";
	/**
	 * Cleared by the 4-argument bridge info call, which stops the share menu's native fallback
	 * from calling info again.
	 */
	private boolean shareEnabled = true;
	private View titleView;
	private Context context;
	/**
	 * Volatile because ShareBridge methods run on a WebView background thread, while page
	 * callbacks write this on the UI thread.
	 */
	private volatile String loadedPageUrl;

	@Override
	public void setData(Object object) {
		// Only ShareCountPresenterImpl is given this activity as its view, so the cast expects a
		// ShareCount.
		ShareCount shareCount = (ShareCount) object;
		showShareCount(shareCount);
	}

	@Override
	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_onlywebview);
		App.getInstance().addActivity(this);
		Bundle bundle = getIntent().getExtras();
		context = this;
		itemPresenter = new ShareCountPresenterImpl(this);
		title = bundle.getString(Keys.title);
		if(TextUtils.isEmpty(title)){
			title = "示例诊所";
		}
		url = bundle.getString("url");
		photoUrl = bundle.getString("photo_url");
		originalUrl = url;
		// Logs the raw intent URL; url must be non-null here, because the checks below call
		// indexOf on it.
		Log.e("sdaad", url);
		entityId = bundle.getInt("eid", 0);
		from = bundle.getString(FROM_KEY);
		//高方、微信及商城页面隐藏标题栏
		titleView = findViewById(R.id.Viewtitle);
		String i1 = getVersionName(this);
		// Integer.parseInt only runs when the URL contains "newyear2019", thanks to
		// short-circuiting. For example, version code 350 is above 343, so the title bar is
		// hidden.
		if (url.indexOf(defaultSource) != -1|| url.indexOf("views_app/wx") != -1
				|| url.indexOf("views_app/webmall") != -1 ||(url.indexOf("newyear2019") != -1 && Integer.parseInt(i1) > 343)) {
			titleView.setVisibility(View.GONE);
		}
		ToolbarHelper
				.getInstance()
				.setupToolbarWithTitleAndIcon(
						this,
						title,
						R.mipmap.back,
						v -> {
								// Back goes one step back in WebView history only when the current
								// page is neither the first loaded URL nor the last finished page.
								// Otherwise the activity itself handles back.
								if ((webView.getUrl() != null) && (targetUrl != null)) {
									if (!webView.getUrl().equals(targetUrl) && !webView.getUrl().equals(currentPageUrl)) {
										WebBackForwardList history = webView.copyBackForwardList();
										if (history.getCurrentIndex() > 0) {
											// Records the entry being returned to, so the menu
											// refresh below can hide sharing when that entry is
											// the order list.
											lastUrl = history.getItemAtIndex(history.getCurrentIndex() - 1).getOriginalUrl();
										}
										webView.goBack();
										invalidateOptionsMenu();
									} else
										onBackPressed();
								} else
									onBackPressed();
							}
				);
		initWebView();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The share item is inflated only for URLs and "from" values outside the excluded ones.
		// When it is absent, onPrepareOptionsMenu returns false.
		if (!TextUtils.isEmpty(url)
				&& !url.contains("activity_apps/index_send/doctor")
				&& !url.contains("activity_apps/show_activity_main")
				&& !"HomeFragment".equals(from)
				&& !url.contains("share_disabled")
				&& !"NOSHARE_TAG".equals(from))
			getMenuInflater().inflate(R.menu.menu_share, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (menu.findItem(R.id.action_share) == null)
			return false;
		if (lastUrl.contains(ORDER_LIST_URL)) {
			menu.findItem(R.id.action_share).setVisible(false);
		} else {
			menu.findItem(R.id.action_share).setVisible(true);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	// 通过包管理器获取指定包名应用程序的版本号
	public static String getVersionName(Context context) {
		// Returns the integer versionCode, not versionName, as a decimal string, and "0" when the
		// package lookup throws; onCreate relies on it staying numeric.
		int version = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version = packageInfo.versionCode;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return version + "";
	}

	private static boolean isAppPage(String pageUrl) {
		// A null or empty page URL, or an unset App.webUrl, counts as not belonging to the app.
		if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(App.webUrl))
			return false;
		String host = Uri.parse(pageUrl).getHost();
		String appHost = Uri.parse(App.webUrl).getHost();
		// Compares hosts only and ignores case, so any scheme, port or path on the app host
		// matches.
		return host != null && appHost != null && host.equalsIgnoreCase(appHost);
	}

	private static Map<String, String> headersFor(String pageUrl) {
		// Works on a copy so that removing the token never changes the shared App.headers map.
		Map<String, String> headers = new HashMap<>(App.headers);
		// The login token is sent only to pages whose host matches App.webUrl. Every other host
		// gets the remaining headers without it.
		if (!isAppPage(pageUrl))
			headers.remove("token");
		return headers;
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_share) {
			// Asks the page to run its own share script. The returned value is ignored, and the
			// callback only decides whether the native fallback below runs.
			webView.evaluateJavascript("javascript:share_info4android()", new ValueCallback() {
				@Override
				public void onReceiveValue(Object o) {
					handleShareInfo((String) o);
				}

				public void handleShareInfo(String s) {
					if (shareEnabled) {
						// Fallback share built from the activity title (used as both title and
						// content), the intent URL and photo. It is skipped once any 4-argument
						// info call has cleared shareEnabled.
						new ShareBridge().info(title, title, originalUrl, photoUrl);
					}
				}

			});
		}
		return super.onOptionsItemSelected(item);
	}

	//公告的固定取数
	private void fetchNoticeCount() {
		// Each call builds a new presenter. This runs from initWebView and from every onResume, so
		// the count refreshes whenever the screen returns.
		presenter = new NoticePresenterImpl(new DataView<Object>() {

			@Override
			public void setData(Object object) {
				if (object instanceof Notice) {
					Notice notice = (Notice) object;
					try {
						// no_send_counts arrives as a string; a non-numeric or null value is
						// logged, and the previous count is kept.
						noSendCount = Integer.parseInt(notice.getNo_send_counts());
					} catch (Exception e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
			}

			@Override
			public void showLoading() {
			}

			@Override
			public void hideLoading() {
			}

			@Override
			public void showError(String msg) {

			}

			@Override
			public void tokenError(Base msg) {

			}

			@Override
			public void isUpdate(Base base) {

			}
		});
		presenter.loadNotice("");
	}

	@RequiresApi(api = Build.VERSION_CODES.KITKAT)
	private void initWebView() {
		webView = (WebView) findViewById(R.id.webview);
		//添加下载功能
		webView.setDownloadListener(new FileDownloadListener());
		WebSettings webSettings = webView.getSettings();
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// LOAD_NO_CACHE makes every load go to the network, while DOM storage and the app cache
		// below still persist page data.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setJavaScriptEnabled(true);
		fetchNoticeCount();

		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		webSettings.setAppCachePath(appCachePath);
		webSettings.setAllowFileAccess(true);
		webSettings.setAppCacheEnabled(true);

		webView.setWebChromeClient(new WebChromeClient());
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(true);// 支持缩放
		ws.setBuiltInZoomControls(true);// 设置出现缩放工具
		ws.setTextZoom(100);
		ws.setPluginState(WebSettings.PluginState.ON);
		// Replaces the plain WebChromeClient set above. The progress dialog shows for any progress
		// below 100 and is dismissed at 100.
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (loadingEnabled) {
					if (newProgress == 100) {
						// 网页加载完成
						if (mDialog.isShowing()) {
							mDialog.dismiss();
						}
					} else {
						// Skips show() once the activity is finishing, since showing a dialog on a
						// finishing activity can fail.
						if (!isFinishing()) {
							mDialog.show();
						}
					}
				}
			}

		});

		webSettings.setUseWideViewPort(true);
		//自适应屏幕
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webSettings.setLoadWithOverviewMode(true);
		// Exposes ShareBridge's @JavascriptInterface methods to page scripts as window.webView.
		webView.addJavascriptInterface(new ShareBridge(), "webView");
		//网页加载
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view,
													String url) {
				Log.d("url",url);
				//记录每次加载的URL
				lastUrl = url;
				// Exact custom-scheme links are checked first with equals. Looser matches using
				// contains (tel:, sharePoster, announce, back, needUser, gotogaofang) follow. Any
				// other URL falls through to a manual load at the end.
				if (url.equals("igancao://turn2page")) {

					// prefsName is static and shared, so it is set to "user" before each read to
					// make sure the user store is queried.
					UserPrefs.prefsName = "user";
					Object id = UserPrefs.getValue(PasteActivity_Banner.this, "id", "");
					// An empty stored id means no one is logged in. In that case this screen is
					// replaced by login.
					if (id.equals("")) {
						ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, LoginActivity.class);
						finish();

					} else {
						Intent intent = new Intent();
						UserPrefs.prefsName = "user";
						String recipe = (String) UserPrefs.getValue(PasteActivity_Banner.this, "recipe", "0");
						if ("1".equals(recipe)) {
							intent.setClass(PasteActivity_Banner.this, PhotoMedicineActivity.class);
						} else {
							intent.setClass(PasteActivity_Banner.this, CompleteInfoActivity.class);
						}
						intent.putExtra("flag", "setTypeid3");
						startActivity(intent);
					}
				} else if (url.equals("igancao://sharewx")) {
					// The page script usually answers by calling the bridge's info method, which
					// opens the share dialog.
					webView.loadUrl("javascript:share_info4android()");
				} else if (url.equals("igancao://turn2login")) {
					ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, LoginActivity.class);
				} else if (url.equals("igancao://turn2qualification")) {
					String auditstate = UserPrefs.getUserAudit(PasteActivity_Banner.this);
					// Audit states: "0" starts the upload, "2" or "5" opens the review screen, and
					// any other value opens the verified screen.
					if ("0".equals(auditstate)) {
						ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, StartUploadActivity.class);
					} else if ("2".equals(auditstate) || "5".equals(auditstate)) {
						ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, UploadAuditTwoActivity.class);
					} else {
						ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, UploadVerifyedActivity.class);
					}
				} else if (url.equals("igancao://turn2putrecipel")) {
					ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, CompleteInfoActivity.class);
				} else if (url.equals("igancao://turn2help")) {

					ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this,
							HelperActivity.class);
				} else if (url.equals("igancao://turn2myqrcode")) {
					// Must be set before the script runs, because the resulting info call checks
					// it to open the QR page instead of sharing.
					qrcodeRequested = true;
					webView.loadUrl("javascript:share_info4android()");
				} else if (url.equals("igancao://turn2mall")) {
					// Opens another instance of this activity on the mall page. Passing
					// "HomeFragment" as from keeps the share menu hidden there.
					Intent intent = new Intent(context, PasteActivity_Banner.class);
					Bundle bundle = new Bundle();
					bundle.putString("title", "健康商城");
					bundle.putString("url", App.webUrl + "/activity_new_shopping/show_doctor_shopping_page");
					bundle.putString(FROM_KEY, "HomeFragment");
					intent.putExtras(bundle);
					startActivity(intent);
				} else if (url.equals("igancao://turn2sfy")) {
					Intent intent = new Intent(context, MainActivity.class);
					intent.putExtra(FROM_KEY,"sfy");
					context.startActivity(intent);
				} else if(url.equals("igancao://turn2sfy/shu")){
					ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, MoreBookActivity.class);
				} else if (url.equals("igancao://turn2invest")) {
					ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, InquiryHomeActivity.class);
				} else if (url.equals("igancao://turn2invite")) {
					ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, InviteHomeActivity.class);
				}  else if(url.equals("igancao://turn2community")){
					context.startActivity(new Intent(context, HealthyContainerActivity.class));
				} else if (url.contains("tel:")) {
					Intent intent= new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(intent);
				} else if (url.contains("igancao://sharePoster")) {
					String audit = UserPrefs.getUserAudit(PasteActivity_Banner.this);
					// Audit "0" or "4" starts the upload flow, "2" shows the review screen, and
					// any other state opens the poster share screen.
					if ("0".equals(audit)) {
						Intent intent = new Intent(PasteActivity_Banner.this, UploadStepOneActivity.class);
						intent.putExtra("from", "MeFragment");
						startActivity(intent);
					} else if ("2".equals(audit)) {
						ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, UploadAuditTwoActivity.class);
					} else if("4".equals(audit)){
						Intent intent = new Intent(PasteActivity_Banner.this, UploadStepOneActivity.class);
						intent.putExtra("from", "MeFragment");
						startActivity(intent);
					}
					else
						ToolbarHelper.getInstance().startActivity(PasteActivity_Banner.this, FestShareActivity.class);
				} else if (url.contains("igancao://announce")) {
					if (TextUtils.isEmpty(UserPrefs.getUserToken(PasteActivity_Banner.this)))
						startActivity(new Intent(PasteActivity_Banner.this, LoginActivity.class));
					else
						startActivity(new Intent(PasteActivity_Banner.this, NoticeActivity.class).putExtra("extra_count", noSendCount));

				} else if (url.contains("igancao://back")) {
					finish();
				} else if (url.contains("igancao://needUser")) {
					// Only non-newyear2019 pages pass the original URL to login, which can then
					// return the user to this page.
					if(originalUrl.contains("newyear2019")){
						startActivity(new Intent(PasteActivity_Banner.this, LoginActivity.class));
						finish();
					}else {
						startActivity(new Intent(PasteActivity_Banner.this, LoginActivity.class).putExtra("gao_banner", "gaoBanner").putExtra("gao_url", originalUrl));
					finish();
					}
				}else if(url.equals("igancao://share")){
					webView.loadUrl("javascript:share_info4android()");
				} else if(url.contains("igancao://gotogaofang#")){
					// Takes everything after the first "#", URL-decodes it as UTF-8 and parses it
					// as JSON. For example, "%7B%22age%22%3A30%7D" becomes {"age":30}. A parse
					// failure is only logged, and the activity stays open.
					String substring = url.substring(url.indexOf("#") + 1, url.length());
					try {
						String decode = URLDecoder.decode(substring, "UTF-8");
						try {
							WebViewEntity webViewEntity = JSON.parseObject(decode, WebViewEntity.class);
							ListRecipelData data = new ListRecipelData();
							data.setAge(webViewEntity.getAge());
							data.setGender(webViewEntity.getGender());
							data.setPhone(webViewEntity.getPhone());
							data.setRealname(webViewEntity.getNickname());
							Intent intent = new Intent(PasteActivity_Banner.this,CompleteInfoActivity.class);
							// Without a phone number, the prescription screen is told the patient
							// came from the WeChat flow.
							if(TextUtils.isEmpty(webViewEntity.getPhone()))
							intent.putExtra(FROM_KEY,"wechat_commonfang");
							// Static flag that the prescription dialog reads on its next use.
							DialogPrescription.creamSelected = true;
							intent.putExtra(Keys.data,data);

							startActivity(intent);
							finish();
						}catch (Exception e){
							ThrowableExtension.printStackTrace(e);
						}

					} catch (UnsupportedEncodingException e) {
						ThrowableExtension.printStackTrace(e);
					}
				} else {
					// Loads the URL by hand because this method always returns true. The per-host
					// headers keep the token off foreign sites.
					view.loadUrl(url,headersFor(url));
				}
				//刷新分享菜单的显示状态
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						invalidateOptionsMenu();

					}
				});

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
				// Keeps the URL being loaded, so bridge calls made during the load judge the token
				// against the right host.
				loadedPageUrl = url;
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// webView.getUrl() gives the final URL after any redirects, which can differ from
				// the url argument.
				currentPageUrl = webView.getUrl();
				loadedPageUrl = currentPageUrl;
			}


		});
		targetUrl = url;
		if (entityId > 0){
			// For example, url ".../detail" with eid 12 becomes ".../detail/12". An eid of 0 or a
			// missing eid leaves the URL unchanged.
			targetUrl += "/" + String.valueOf(entityId);
		}
		// Refreshes the shared token before the first load; headersFor then copies it only for
		// app-host pages.
		App.headers.put("token",UserPrefs.getUserToken(App.context));
		webView.loadUrl(targetUrl,headersFor(targetUrl));
	}

	public void showShareCount(ShareCount item) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading feedback is turned back on here and turned off in onPause, so a load finishing
		// in the background shows no dialog.
		loadingEnabled = true;
		webView.onResume();
		fetchNoticeCount();
	}

	@Override
	protected void onPause() {
		super.onPause();
		loadingEnabled = false;
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mDialog.dismiss();// 关闭对话框
		// Releases the WebView; nothing may call it after onDestroy.
		webView.destroy();
	}


	//JavaScript调用Android方法
	private class ShareBridge{
		@JavascriptInterface
		public void info(String title, String content, String url, String image){
			// Forwards with an empty fifth argument, then clears shareEnabled, so the share menu
			// stops adding its own fallback call.
			info(title, content, url, image, "");
			shareEnabled = false;
		}

		@JavascriptInterface
		public String getInfo(){
			// Builds the page's user context as JSON. The token is filled only when the current
			// page is on the app host; otherwise it is an empty string.
			Map<String, String> map = new HashMap<>();
			map.put("token",isAppPage(loadedPageUrl) ? UserPrefs.getUserToken(PasteActivity_Banner.this) : "");
			map.put("did",UserPrefs.getUserId(PasteActivity_Banner.this));
			map.put("uid","");
			map.put("system","android ");
			map.put("client","doctor");
			map.put("version","3.5.4");
			return new Gson().toJson(map);
		}

		@JavascriptInterface
		public String getGaofangInfo(){
			Map<String, String> map = new HashMap<>();
			// Builds the same map as getInfo, with the same host check on the token.
			map.put("token",isAppPage(loadedPageUrl) ? UserPrefs.getUserToken(PasteActivity_Banner.this) : "");
			map.put("did",UserPrefs.getUserId(PasteActivity_Banner.this));
			map.put("uid","");
			map.put("system","android ");
			map.put("client","doctor");
			map.put("version","3.5.4");
			return new Gson().toJson(map);
		}
		
		@JavascriptInterface
		public void info(String title, String content, String url, String image, String none) {
			// Bridge calls arrive on a background thread, so the activity and dialog work is
			// posted to the UI thread.
			runOnUiThread(()->{
				if(qrcodeRequested) {//只适用于我的二维码的情况
					startActivity(new Intent(context,OnlyWebviewActivity.class).putExtra(PasteActivity_Banner.FROM_KEY,"HomeFragment").putExtra("title","邀请患者").putExtra(Keys.content,content.trim())
							.putExtra("weburl", App.webUrl +"/share/my_qrcode/"+ UserPrefs.getUserId(context)));
					// Reset so that later share requests show the normal share dialog again.
					qrcodeRequested = false;
					return;
				}
				String s;
				if (!TextUtils.isEmpty(url.trim())) {
					s = url.trim();
				} else {
					// Without a page-supplied link, the current URL gets share=true appended. For
					// example, ".../p?a=1" becomes ".../p?a=1&share=true", and ".../p" becomes
					// ".../p?share=true".
					s = webView.getUrl() + (webView.getUrl().contains("?") ? "&" : "?") + "share=true";
				}
				ShareBoardDialog dialog = ShareBoardDialog.newInstance(
						title.trim(), content.trim(), s,
						image.trim());
				dialog.setChannels(ShareBoardDialog.ShareChannel.socialChannels());
				// Share-count reporting is attached only when this instance was opened with the
				// mall title.
				if ("健康商城".equals(PasteActivity_Banner.this.title)) {
					String finalUrl = url.trim();
					dialog.setChannelListener(channel -> {
										switch (channel) {
											case WEIXIN:
											case WEIXIN_CIRCLE:
												if(finalUrl.contains("item/web_info")){
													// Removes the item-info prefix and keeps the text up
													// to the next "/". For example, prefix + "42/x"
													// gives itemId "42", which the failure and cancel
													// reports below reuse.
													String substring = finalUrl.replace(App.webUrl + "index.php/item/web_info/", "");
													itemId = substring.substring(0,substring.indexOf("/"));
													itemPresenter.loadShareCount("item","info",itemId,null);
												} else {
													// A WeChat share of anything other than an item page
													// is counted against the mall index.
													itemPresenter.loadShareCount("item","index",null,null);
												}
												break;
											default:
												break;
										}
									}
					);
											dialog.setShareListener(new ShareBoardDialog.ShareListener() {
										@Override
										public void onShareError() {
											// Reports the failure with the itemId from the last
											// item share, or null if none was recorded.
											itemPresenter.loadShareCount("item","info",itemId,"FAIL");
										}

										@Override
										public void onShareSuccess() {
										}

										@Override
										public void onShareCancel() {
											itemPresenter.loadShareCount("item","info",itemId,"CANCEL");
										}
									}
									);
								}
							// Shown through the support fragment manager, so the dialog is
							// attached to this activity.
							dialog.show(getSupportFragmentManager());
				});
			}
	}

	//下载功能

	private class FileDownloadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition,
									String mimetype, long contentLength) {
			// Downloads are not fetched in the app. Their URL is handed to whatever app handles
			// ACTION_VIEW for it.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			startActivity(intent);

		}
	}

}
