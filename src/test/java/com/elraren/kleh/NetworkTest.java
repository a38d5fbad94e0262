/*
 * Robolectric tests that send requests to the fake backend through the app's three HTTP stacks:
 * the SHttp builder, SHttpProxy over the Api interface, and Retrofit through RetrofitHelper. Each
 * callback appends its result or ApiException to answers, and every test waits on the list's size,
 * so results are checked in the order the requests were made. The tests also check how failing
 * codes turn into ApiException and how CACHE_REMOTE_DISTINCT mixes disk and remote answers.
 */
package com.elraren.kleh;

import com.elraren.kleh.bean.ShangHu;
import com.elraren.kleh.callback.BaseCallBack;
import com.elraren.kleh.http.Api;
import com.elraren.kleh.http.model.CustomResult;
import com.elraren.kleh.network.RetrofitHelper;
import com.elraren.kleh.network.apiservice.SecurityApi;
import com.songbai.shttp.SHttp;
import com.songbai.shttp.SHttpProxy;
import com.songbai.shttp.SHttpSDK;
import com.songbai.shttp.cache.converter.GsonDiskConverter;
import com.songbai.shttp.cache.model.CacheMode;
import com.songbai.shttp.callback.SimpleCallBack;
import com.songbai.shttp.exception.ApiException;
import com.songbai.shttp.model.ApiResult;
import com.songbai.shttp.subsciber.ProgressLoadingSubscriber;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import retrofit2.Call;
import retrofit2.Response;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private Backend backend;
    /**
     * Shared by every callback in a test; JUnit creates a new instance per test, so each test
     * starts with an empty list.
     */
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        backend = TestServer.start();
    }

    @Test
    public void requestsOfAllThreeStacksReachTheBackend() {
        SHttp.post("User/sendSms").timeStamp(true).params("phone", "13800000002").execute(new SimpleCallBack<CustomResult>() {
            @Override
            public void onSuccess(CustomResult result) {
                // The SHttp builder's callback runs on the main thread.
                assertTrue(getMainLooper().isCurrentThread());
                answers.add(result);
            }

            @Override
            public void onError(ApiException e) {
                answers.add(e);
            }
        });
        TestServer.await(() -> answers.size() == 1);
        assertTrue(answers.get(0) instanceof CustomResult);
        // The backend records a 6-character code for the phone.
        assertEquals(6, backend.state.sms.get("13800000002").length());

        SHttpProxy.proxy(Api.class).sendSms("13800000001").subscribeWith(new ProgressLoadingSubscriber<ApiResult>() {
            @Override
            protected void onSuccess(ApiResult result) {
                answers.add(result);
            }
        });
        TestServer.await(() -> answers.size() == 2);
        assertTrue(answers.get(1) instanceof ApiResult);
        assertNotNull(backend.state.sms.get("13800000001"));

        RetrofitHelper.getRetrofit().create(SecurityApi.class).getmanagement("13800000003").enqueue(new BaseCallBack<ShangHu>() {
            @Override
            public void onSuccess(Call<ShangHu> call, Response<ShangHu> response) {
                answers.add(response.body());
            }
        });
        TestServer.await(() -> answers.size() == 3);
        // The Retrofit stack gets the raw response body: code 200 and member code M0003 for
        // 13800000003.
        assertEquals(200, ((ShangHu) answers.get(2)).getCode());
        assertEquals("M0003", ((ShangHu) answers.get(2)).getData().getMemberCode());
    }

    @Test
    public void failingCodesArriveAsApiException() {
        // The route reads the caller's user. Without a sign-in the request ends in an error
        // carrying the token_failure text, and after one it returns the name.
        backend.route("test/me", q -> q.user().name);
        SHttpProxy.proxy(Api.class).sendSms("123").subscribeWith(new ProgressLoadingSubscriber<ApiResult>() {
            @Override
            protected void onSuccess(ApiResult result) {
                answers.add(result);
            }

            @Override
            public void onError(ApiException e) {
                answers.add(e);
            }
        });
        TestServer.await(() -> answers.size() == 1);
        SHttp.get("test/me").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String name) {
                answers.add(name);
            }

            @Override
            public void onError(ApiException e) {
                answers.add(e);
            }
        });
        TestServer.await(() -> answers.size() == 2);
        // The malformed phone 123 comes back as code 1 with a display message about the bad
        // format.
        ApiException badPhone = (ApiException) answers.get(0);
        assertEquals(1, badPhone.getCode());
        assertEquals("手机号格式不正确", badPhone.getDisplayMessage());
        String tokenFailure = RuntimeEnvironment.getApplication().getString(R.string.token_failure);
        assertTrue(((ApiException) answers.get(1)).getDetailMessage().contains(tokenFailure));

        TestServer.login("13800000002");
        SHttp.get("test/me").execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String name) {
                answers.add(name);
            }

            @Override
            public void onError(ApiException e) {
                answers.add(e);
            }
        });
        TestServer.await(() -> answers.size() == 3);
        assertEquals("张小花", answers.get(2));
    }

    @Test
    public void cacheRemoteDistinctAnswersFromDiskThenOnlyAChangedRemote() throws IOException {
        String[] value = {"a"};
        int[] done = {0};
        backend.route("test/value", q -> value[0]);
        for (int round = 1; round <= 4; round++) {
            // Rounds 1 and 2 serve a, rounds 3 and 4 serve b. Round 1 has no cache and gets a.
            // Round 2 gets the cached a, and the equal remote a is dropped. Round 3 gets the
            // cached a, then the differing remote b. In round 4 the emptied cache gives nothing
            // and the remote b arrives, hence a, a, a, b, b.
            value[0] = round >= 3 ? "b" : "a";
            if (round == 4) {
                // the cache file as another request leaves it while it rewrites it: empty
                new FileOutputStream(new File(SHttpSDK.getCacheDir(), "test_value")).close();
            }
            SHttp.get("test/value").cacheMode(CacheMode.CACHE_REMOTE_DISTINCT).cacheKey("test_value").cacheTime(-1)
                    .cacheDiskConverter(new GsonDiskConverter()).execute(new SimpleCallBack<String>() {
                        @Override
                        public void onSuccess(String s) {
                            answers.add(s);
                        }

                        @Override
                        public void onError(ApiException e) {
                            answers.add(e);
                        }

                        @Override
                        public void onCompleted() {
                            done[0]++;
                        }
                    });
            int n = round;
            // Waiting for onCompleted in each round keeps the next round from changing the value
            // or the cache file while this one runs.
            TestServer.await(() -> done[0] == n);
        }
        assertEquals(Arrays.asList("a", "a", "a", "b", "b"), answers);
    }
}
