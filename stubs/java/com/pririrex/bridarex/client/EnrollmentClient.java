// Stand-in for the maker's cloud SDK (com.pririrex.bridarex), which no registry serves: the
// certificate enrollment client. Plain JSON over HTTP to the server at the configured URL (the stub
// server under stubs/server); byte fields travel as Base64:
//   POST {url}/enrollment/certificate/status  {certificate}              -> {status, issuerStatus, valid, shouldEnroll}
//   POST {url}/enrollment                     {key}                      -> {identifier, status, errorCode, errorMessage, response}
//   GET  {url}/enrollment/{id}                                           -> the same enrollment
//   POST {url}/enrollment/{id}/complete       {key}                      -> the same enrollment
//   POST {url}/enrollment/authorities         {authorities:[{type,data}]} -> 204 (nothing to update) or {authorities:[{type,data}]}
// Calls block the caller's thread and answer through the callback before they return.
package com.pririrex.bridarex.client;

import com.pririrex.bridarex.config.Config;
import com.pririrex.bridarex.models.AuthorityRequest;
import com.pririrex.bridarex.models.AuthorityResponse;
import com.pririrex.bridarex.models.AuthorityType;
import com.pririrex.bridarex.models.CertificateStatus;
import com.pririrex.bridarex.models.Enrollment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class EnrollmentClient {
    private Config config;

    public EnrollmentClient(Config config) {
        this.config = config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public void checkCertificateStatus(byte[] certificate, CertificateStatusCheckCallback callback) {
        try {
            JSONObject o = JsonHttp.call(config, "POST", "/enrollment/certificate/status",
                    new JSONObject().put("certificate", JsonHttp.b64(certificate)));
            CertificateStatus status = new CertificateStatus();
            status.set(CertificateStatus.Status.valueOf(o.optString("status", "Unknown")),
                    CertificateStatus.Status.valueOf(o.optString("issuerStatus", "Unknown")),
                    o.optBoolean("valid"), o.optBoolean("shouldEnroll"));
            callback.checkedCertificateStatus(status);
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void createEnrollment(byte[] key, CreateEnrollmentCallback callback) {
        try {
            callback.createdEnrollment(toEnrollment(JsonHttp.call(config, "POST", "/enrollment",
                    new JSONObject().put("key", JsonHttp.b64(key)))));
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    public void checkEnrollmentStatus(Enrollment enrollment, CheckEnrollmentStatusCallback callback) {
        try {
            callback.checkedEnrollmentStatus(toEnrollment(JsonHttp.call(config, "GET",
                    "/enrollment/" + enrollment.getIdentifier(), null)));
        } catch (Exception e) {
            callback.failed(enrollment, e);
        }
    }

    public void completeEnrollment(Enrollment enrollment, byte[] key, CompleteEnrollmentCallback callback) {
        try {
            callback.completedEnrollment(toEnrollment(JsonHttp.call(config, "POST",
                    "/enrollment/" + enrollment.getIdentifier() + "/complete",
                    new JSONObject().put("key", JsonHttp.b64(key)))));
        } catch (Exception e) {
            callback.failed(enrollment, e);
        }
    }

    public void updateAuthorities(List<AuthorityRequest> authorities, AuthorityUpdateCallback callback) {
        try {
            JSONArray sent = new JSONArray();
            for (AuthorityRequest a : authorities) {
                sent.put(new JSONObject().put("type", a.getType().name()).put("data", JsonHttp.b64(a.getData())));
            }
            JSONObject o = JsonHttp.call(config, "POST", "/enrollment/authorities",
                    new JSONObject().put("authorities", sent));
            if (o == null) {
                callback.shouldNotUpdateAuthorities();
                return;
            }
            List<AuthorityResponse> answer = new ArrayList<>();
            JSONArray got = o.getJSONArray("authorities");
            for (int i = 0; i < got.length(); i++) {
                JSONObject a = got.getJSONObject(i);
                answer.add(new AuthorityResponse(AuthorityType.valueOf(a.getString("type")), JsonHttp.bytes(a, "data")));
            }
            callback.shouldUpdateAuthorities(answer);
        } catch (Exception e) {
            callback.failed(e);
        }
    }

    private static Enrollment toEnrollment(JSONObject o) {
        Enrollment enrollment = new Enrollment();
        enrollment.setIdentifier(o.optString("identifier", null));
        enrollment.setStatus(Enrollment.Status.valueOf(o.optString("status", "Pending")));
        enrollment.setErrorCode(o.optInt("errorCode"));
        enrollment.setErrorMessage(o.optString("errorMessage", null));
        enrollment.setResponse(JsonHttp.bytes(o, "response"));
        return enrollment;
    }
}
