/*
 * Drives single requests through the app's network layers against TestServer under Robolectric.
 * The layers are the Retrofit services MBCNetwork.svc and Comm.svc, the callback-based
 * RequestExecute, and IntroViewModel's LiveData. The call and execute helpers start an
 * asynchronous request and then idle until a result or a completion flag is set, so each request
 * has finished before the test asserts. setUp clears the stored "member" entry, so a test is
 * signed out unless it stores a member itself, as the service-check test does after login.
 */
package com.soldelor.ichampclient.net

import androidx.lifecycle.Observer
import com.soldelor.ichampclient.TestServer
import com.soldelor.ichampclient.act.IntroViewModel
import com.soldelor.ichampclient.dao.ErrorCode
import com.soldelor.ichampclient.dao.app.Config
import com.soldelor.ichampclient.dao.member.Member
import com.soldelor.ichampclient.data.app.ServiceCheck
import com.soldelor.ichampclient.data.app.VMResult
import com.soldelor.ichampclient.data.misc.MBCLoginResult
import com.soldelor.ichampclient.exception.ApiFailException
import com.soldelor.ichampclient.exception.ServerException
import com.soldelor.ichampclient.idleUntil
import com.soldelor.ichampclient.libs.GsonManager
import com.soldelor.ichampclient.libs.StoreManager
import com.soldelor.ichampclient.request.Callback
import com.soldelor.ichampclient.request.RequestExecute
import com.soldelor.ichampclient.request.RequestProcotols
import com.soldelor.ichampclient.request.RequestUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Response

/**
 * One request through each client layer against the server stand-in, and the error paths.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkLayerTest {

    @Before
    fun setUp() {
        // Reads TestServer.server so it exists before any request in the test is made; the value
        // itself is not used here.
        TestServer.server
        // StoreManager is initialized with the application before use; removing "member" then
        // drops any session left by an earlier test, which the no-session test relies on.
        StoreManager.getInstance().initialize(RuntimeEnvironment.getApplication())
        StoreManager.getInstance().remove("member")
    }

    /**
     * Turns a callback-taking request into a direct result: start is handed a lambda that records
     * the error and the value as a pair, and idleUntil runs the loopers until that pair is set.
     */
    private fun <T> call(start: ((Throwable?, T?) -> Unit) -> Unit): Pair<Throwable?, T?> {
        var result: Pair<Throwable?, T?>? = null
        start { e, value -> result = e to value }
        idleUntil { result != null }
        // The !! expects idleUntil to have waited for the callback; if it returned without one,
        // this throws NullPointerException. Either side of the pair may still be null.
        return result!!
    }

    /**
     * Sends url with params through RequestExecute and waits on done, because its Callback returns
     * nothing; the test's callback sets whatever flag done reads.
     */
    private fun <T> execute(url: RequestUrl, params: Map<String, Any>?, callback: Callback<T>, done: () -> Boolean) {
        RequestExecute.onRequestCallback(RuntimeEnvironment.getApplication(), url, params, callback)
        idleUntil(done = done)
    }

    /** MBC login, then the app's login with the MBC session, as LoginManager does. */
    private fun login(): Member {
        val mbc = call<MBCLoginResult> { cb ->
            MBCNetwork.svc.mbcLogin("tester", "test1234", "1").enqueue(object : retrofit2.Callback<MBCLoginResult> {
                // Any HTTP answer comes here with its body, even one whose body reports a login
                // error; only a failed call reaches onFailure, and then .second!! fails the test.
                override fun onResponse(c: retrofit2.Call<MBCLoginResult>, r: Response<MBCLoginResult>) = cb(null, r.body())
                override fun onFailure(c: retrofit2.Call<MBCLoginResult>, t: Throwable) = cb(t, null)
            })
        }.second!!
        assertEquals("tester", mbc.UserID)
        // The session string from the first login is what this second login sends; the other
        // arguments are fixed test values.
        val (e, member) = call<Member> { cb -> Comm.req(Comm.svc.login("NEWMBCPLUS", "TESTER", mbc.MBCPlusSession!!, 35, "robolectric", "1.0.0", "sig"), cb) }
        assertEquals(null, e)
        return member!!
    }

    @Test
    fun mbcLoginAndCommLoginMakeASession() {
        val member = login()
        assertTrue(member.sessionId.startsWith("ss.user:"))
        // tester joined before: terms accepted, bias idol and nickname set
        assertEquals("Y", member.termsYn)
        assertEquals("Tester", member.nickname)
    }

    @Test
    fun mbcLoginWithWrongPasswordGivesAnError() {
        val result = call<MBCLoginResult> { cb ->
            MBCNetwork.svc.mbcLogin("tester", "wrong", "1").enqueue(object : retrofit2.Callback<MBCLoginResult> {
                override fun onResponse(c: retrofit2.Call<MBCLoginResult>, r: Response<MBCLoginResult>) = cb(null, r.body())
                override fun onFailure(c: retrofit2.Call<MBCLoginResult>, t: Throwable) = cb(t, null)
            })
        }.second!!
        // A wrong password still arrives through onResponse. The error is in the body, with no
        // UserID and an ErrMsg, not a failed call.
        assertEquals(null, result.UserID)
        assertNotNull(result.ErrMsg)
    }

    @Test
    fun loginWithAnUnknownMbcSessionIsAnApiError() {
        val (e, member) = call<Member> { cb -> Comm.req(Comm.svc.login("NEWMBCPLUS", "TESTER", "no-such-session", 35, "m", "1.0.0", "sig"), cb) }
        assertEquals(null, member)
        // The cast throws ClassCastException, failing the test, if the error is of any other type.
        assertEquals(ErrorCode.API_ERR_AUTH_LOGIN_FAIL, (e as ApiFailException).errorCode)
    }

    @Test
    fun serviceCheckSuspendCallCarriesTheStoredSession() {
        val member = login()
        // Stores the member as JSON under the key that setUp cleared, so the view model's request
        // has a session to send.
        StoreManager.getInstance().putString("member", GsonManager.getInstance().toJson(member))
        val vm = IntroViewModel()
        val seen = mutableListOf<VMResult<ServiceCheck>>()
        // observeForever needs no lifecycle owner. seen keeps every emitted state, Progress
        // included, so the wait below checks the latest one.
        vm.serviceCheck.observeForever(Observer { seen.add(it) })
        vm.loadServiceCheck()
        idleUntil { seen.last() !is VMResult.Progress }
        val check = (seen.last() as VMResult.Suc).data
        assertEquals("Y", check.biasYn)
        assertEquals(1, check.biasId)
    }

    @Test
    fun serviceCheckWithoutSessionFailsWithTheApiError() {
        val vm = IntroViewModel()
        vm.loadServiceCheck()
        // Reads value directly; the LiveData holds its latest value even with no observer.
        idleUntil { vm.serviceCheck.value !is VMResult.Progress }
        val fail = vm.serviceCheck.value as VMResult.Fail
        assertEquals(ErrorCode.EAPI_INVALID_SESSION, (fail.throwable as ApiFailException).errorCode)
    }

    @Test
    fun requestExecuteReadsTheConfigAsTheCallbacksType() {
        var config: Config? = null
        var completed = false
        // The result reaches onSuccess already typed as Config, the Callback's type argument.
        execute(RequestProcotols.S3_CONFIG, null, object : Callback<Config>() {
            override fun onSuccess(result: Config) { config = result }
            override fun onComplete() { completed = true }
        }) { completed }
        assertEquals("1.0.0", config!!.googleVersion.minAppVersion)
        // The config names the test server's own URL as the API server.
        assertEquals(TestServer.server.url(), config!!.apiServer)
    }

    @Test
    fun requestExecuteReportsAnHttpErrorAsServerException() {
        var error: Throwable? = null
        // A RequestUrl for a path the server does not serve, so the server answers 404.
        val missing = object : RequestUrl {
            override fun getMethod() = "GET"
            override fun getPath() = "no/such/endpoint"
        }
        execute(missing, null, object : Callback<Config>() {
            override fun onFail(t: Throwable) { error = t }
        }) { error != null }
        // The HTTP status is kept on the exception's raw response; the cast fails the test if
        // onFail got another type.
        assertEquals(404, (error as ServerException).raw.code)
    }
}
