package certgen;

/**
 * The certificate-generation error parser the business-logic component hands out; no caller reads a member of it yet.
 */
public class CertificateErrorParser {
}
