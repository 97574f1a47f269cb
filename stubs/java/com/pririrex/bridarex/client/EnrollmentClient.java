// Stand-in for the maker's cloud SDK (com.pririrex.bridarex): the enrollment client. It talks plain
// HTTP to the server at the configured URL (the stub server under stubs/server):
//   POST {url}/enrollments                 body: the pump's key; 200 + JSON enrollment
//   GET  {url}/enrollments/{id}            200 + JSON enrollment
//   POST {url}/enrollments/{id}/complete   body: the pump's key; 200 + JSON enrollment
//   POST {url}/authorities                 body: JSON [{type, data}]; 204 when no update, else 200 + JSON [{type, data}]
//   POST {url}/certificates/status         body: the certificate; 200 + JSON {status, valid, shouldEnroll}
// An enrollment is JSON {identifier, status, response (Base64)}. An answer other than 2xx is a
// RemoteException with its status code. Calls block the caller's thread and answer through the
// callback before they return.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.AuthorityRequest;
import com.pririrex.bridarex.models.AuthorityResponse;
import com.pririrex.bridarex.models.AuthorityType;
import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.Enrollment;
import com.pririrex.bridarex.requests.RemoteException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class EnrollmentClient {
    private Config config;

    public EnrollmentClient(Config config) {
        this.config = config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void createEnrollment(byte[] key, CreateEnrollmentCallback callback) {
        try {
            callback.createdEnrollment(toEnrollment(json(read(open("POST", "/enrollments", key, "application/octet-stream")))));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void checkEnrollmentStatus(Enrollment enrollment, CheckEnrollmentStatusCallback callback) {
        try {
            callback.checkedEnrollmentStatus(toEnrollment(json(read(open("GET", enrollmentPath(enrollment), null, null)))));
        } catch (Exception e) {
            callback.failed(enrollment, e);
        }
    }

    public void completeEnrollment(Enrollment enrollment, byte[] key, CompleteEnrollmentCallback callback) {
        try {
            callback.completedEnrollment(toEnrollment(json(read(open("POST", enrollmentPath(enrollment) + "/complete", key,
                    "application/octet-stream")))));
        } catch (Exception e) {
            callback.failed(enrollment, e);
        }
    }

    public void updateAuthorities(List<AuthorityRequest> authorities, AuthorityUpdateCallback callback) {
        try {
            JSONArray body = new JSONArray();
            for (AuthorityRequest authority : authorities) {
                body.put(new JSONObject().put("type", authority.getType().name()).put("data", base64(authority.getData())));
            }
            HttpURLConnection c = open("POST", "/authorities", body.toString().getBytes("UTF-8"), "application/json");
            if (c.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                callback.shouldNotUpdateAuthorities();
                return;
            }
            JSONArray answer = new JSONArray(new String(read(c), "UTF-8"));
            List<AuthorityResponse> responses = new ArrayList<>();
            for (int i = 0; i < answer.length(); i++) {
                JSONObject o = answer.getJSONObject(i);
                responses.add(new AuthorityResponse(AuthorityType.valueOf(o.getString("type")),
                        Base64.getDecoder().decode(o.optString("data", ""))));
            }
            callback.shouldUpdateAuthorities(responses);
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void checkCertificateStatus(byte[] certificate, CertificateStatusCheckCallback callback) {
        try {
            JSONObject o = json(read(open("POST", "/certificates/status", certificate, "application/octet-stream")));
            callback.checkedCertificateStatus(new CertificateStatus(CertificateStatus.Status.valueOf(o.getString("status")),
                    o.optBoolean("valid"), o.optBoolean("shouldEnroll")));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    private static Enrollment toEnrollment(JSONObject o) {
        return new Enrollment(o.optString("identifier"), Enrollment.Status.valueOf(o.optString("status", "Pending")),
                Base64.getDecoder().decode(o.optString("response", "")));
    }

    private static String enrollmentPath(Enrollment enrollment) throws IOException {
        return "/enrollments/" + URLEncoder.encode(enrollment.getIdentifier() == null ? "" : enrollment.getIdentifier(), "UTF-8");
    }

    private static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data == null ? new byte[0] : data);
    }

    private HttpURLConnection open(String method, String path, byte[] body, String contentType) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(config.getUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(10000);
        c.setReadTimeout(30000);
        if (config.getAuthHandler() != null) {
            config.getAuthHandler().authorize(c);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        return c;
    }

    private static JSONObject json(byte[] bytes) throws Exception {
        return new JSONObject(new String(bytes, "UTF-8"));
    }

    private static byte[] read(HttpURLConnection c) throws IOException, RemoteException {
        int code = c.getResponseCode();
        if (code < 200 || code > 299) {
            throw new RemoteException(code, "HTTP " + code + " from " + c.getURL().getPath());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}
