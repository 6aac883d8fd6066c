/*
 * Signs an NFC-e XML file with the key from a PKCS12 store, writes the signed copy, inserts the
 * QR-code block, validates it against nfce.xsd and posts it as SOAP 1.2 to the SEFAZ authorization
 * service. inseriTagQrCode must follow assinar on the same instance, because it rewrites the file
 * at the path that assinar left in localAssinada; before any assinar, that path is null. Replies
 * are parsed into DOM elements and flattened into lists whose positions carry meaning. recuparaXml
 * resends the document, and when the protocol cStat is 204 it asks NFCeConsultar for the stored
 * protocol.
 */
package NFCeProcessos;

import NFUtil.Servidores;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.xml.XMLConstants;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;
import javax.xml.validation.SchemaFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Assina, valida e transmite a NFC-e ao web service de autorização da SEFAZ.
 */
public class NFCeTransmissao {

    /**
     * Namespace of every outgoing message body and of the nfeProc wrapper. The SOAP operation
     * namespace is this value plus /wsdl/ plus the service name.
     */
    static final String NS = "http://www.portalfiscal.inf.br/nfe";
    /**
     * Only prepended when writing files; the strings returned to callers carry no declaration,
     * because texto omits it.
     */
    private static final String DECLARACAO = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    static {
        // BASE64 DA ASSINATURA SEM QUEBRAS DE LINHA
        System.setProperty("com.sun.org.apache.xml.internal.security.ignoreLineBreaks", "true");
    }

    // CAMINHO DA ÚLTIMA NFC-e ASSINADA
    private String localAssinada;

    // ASSINA A infNFe COM O CERTIFICADO A1
    public List<String> assinar(String arquivo, String numero) throws Exception {
        // Any failure while reading the file, loading the store or signing is printed and turned
        // into an empty list, so callers check the list's size rather than catch an exception.
        try {
            Document doc = documento(Files.readString(Path.of(arquivo)));
            char[] senha = Servidores.getSenha().toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(Path.of(Servidores.getCertificado()))) {
                ks.load(in, senha);
            }
            // Picks the first alias that holds a private key: the alias == null test keeps later
            // key entries from replacing it. If no entry holds a key, alias stays null.
            String alias = null;
            for (String a : Collections.list(ks.aliases())) {
                if (alias == null && ks.isKeyEntry(a)) {
                    alias = a;
                }
            }
            Element infNFe = elemento(doc.getDocumentElement(), "infNFe");
            // Registering Id as an ID attribute is what lets the reference "#" + Id below resolve
            // to this element during signing.
            infNFe.setIdAttribute("Id", true);
            XMLSignatureFactory f = XMLSignatureFactory.getInstance("DOM");
            // The digest covers infNFe after the enveloped transform removes the signature itself
            // and inclusive canonicalization is applied; SHA-1 is the digest and RSA-SHA1 the
            // signature method.
            Reference ref = f.newReference("#" + infNFe.getAttribute("Id"), f.newDigestMethod(DigestMethod.SHA1, null),
                    List.of(f.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null),
                            f.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null)), null, null);
            SignedInfo si = f.newSignedInfo(f.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
                    f.newSignatureMethod(SignatureMethod.RSA_SHA1, null), List.of(ref));
            KeyInfoFactory kif = f.getKeyInfoFactory();
            // DOMSignContext appends the Signature as the last child of infNFe's parent, so it
            // ends up after infNFe. Its KeyInfo carries the certificate of the chosen alias.
            f.newXMLSignature(si, kif.newKeyInfo(List.of(kif.newX509Data(List.of(ks.getCertificate(alias))))))
                    .sign(new DOMSignContext(ks.getKey(alias, senha), infNFe.getParentNode()));

            // The signed copy keeps the input file's name under NFCeArq/envio/assinada/.
            // Files.writeString does not create that folder, so a missing folder ends in the catch
            // and an empty list.
            localAssinada = "NFCeArq/envio/assinada/" + Path.of(arquivo).getFileName();
            String xml = texto(doc.getDocumentElement());
            Files.writeString(Path.of(localAssinada), DECLARACAO + xml);
            // Returns [path of the signed file, signed XML without declaration, text of the first
            // DigestValue in the document].
            return lista(localAssinada, xml, tag(doc.getDocumentElement(), "DigestValue"));
        } catch (Exception ex) {
            ex.printStackTrace();
            return lista();
        }
    }

    // INSERE O infNFeSupl ENTRE A infNFe E A ASSINATURA
    public String inseriTagQrCode(String xml, String qrcode, String numero) throws Exception {
        // Precondition: xml contains an unprefixed "<Signature". Otherwise indexOf gives -1 and
        // substring(0, -1) throws StringIndexOutOfBoundsException.
        int i = xml.indexOf("<Signature");
        // The QR code goes inside CDATA, so characters such as & in it need no escaping. The block
        // is spliced in as text right before the signature, leaving infNFe and the signature
        // untouched.
        xml = xml.substring(0, i) + "<infNFeSupl><qrCode><![CDATA[" + qrcode + "]]></qrCode><urlChave>"
                + Servidores.getUrlChave() + "</urlChave></infNFeSupl>" + xml.substring(i);
        Files.writeString(Path.of(localAssinada), DECLARACAO + xml);
        return xml;
    }

    // VALIDA O XML COM O SCHEMA nfce.xsd
    public List<String> validar(String arquivo) throws Exception {
        try {
            // The schema is loaded from the classpath root on every call. Both a schema error and
            // an invalid document arrive as SAXException and become a "0" result, while I/O errors
            // propagate.
            SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(getClass().getResource("/nfce.xsd"))
                    .newValidator().validate(new StreamSource(Path.of(arquivo).toFile()));
            return lista("1", arquivo, "");
        } catch (SAXException ex) {
            return lista("0", arquivo, ex.getMessage());
        }
    }

    // TRANSMITE O LOTE SÍNCRONO COM A NFC-e
    public List<String> transmitir(String xml, String numero, String chave) throws Exception {
        Element ret;
        try {
            ret = autorizacao(xml, numero);
        } catch (IOException ex) {
            ex.printStackTrace();
            // A connection failure yields null here, unlike the empty list from
            // NFCeConsultar.consultar or the "999" entry from recuparaXml, so callers must test
            // for null.
            return null;
        }
        List<String> lista = lista(tag(ret, "cStat"), tag(ret, "xMotivo"));
        // Only when the lot status is 104 is the inner protNFe read; for any other status the list
        // holds just the lot's cStat and xMotivo.
        if (lista.get(0).equals("104")) {
            List<String> prot = protocolo(elemento(ret, "protNFe"), xml);
            // Index 4 of protocolo's list is dhRecbto, so the result becomes [lot cStat, lot
            // xMotivo, protocol cStat, protocol xMotivo, nProt, digVal, nfeProc].
            prot.remove(4);
            lista.addAll(prot);
        }
        return lista;
    }

    // ENVIA DE NOVO E, NA DUPLICIDADE, CONSULTA A CHAVE PARA RECUPERAR O PROTOCOLO
    public List<String> recuparaXml(String xml, String numero, String chave) throws Exception {
        Element prot;
        try {
            Element ret = autorizacao(xml, numero);
            prot = elemento(ret, "protNFe");
            if (prot == null) {
                // With no protNFe in the reply, only the lot's cStat and xMotivo are returned.
                return lista(tag(ret, "cStat"), tag(ret, "xMotivo"));
            }
        } catch (IOException ex) {
            // Connection failures come back as status 999 with the exception text, so this method
            // never returns null for them.
            return lista("999", ex.toString());
        }
        // For protocol status 204 the protocol is fetched by key. Fewer than three entries means
        // the query carried no protNFe, and an empty list means no connection, which is reported
        // as 999.
        if (tag(prot, "cStat").equals("204")) {
            List<String> consulta = new NFCeConsultar().consultar(chave);
            if (consulta.size() < 3) {
                return consulta.isEmpty() ? lista("999", "Sem retorno da consulta") : consulta;
            }
            // The third entry is the serialized protNFe from the query, parsed back so that
            // protocolo reads it like a direct reply.
            prot = documento(consulta.get(2)).getDocumentElement();
        }
        List<String> ret = protocolo(prot, xml);
        // Statuses 100 and 150 keep all six protocol entries, including nfeProc; any other status
        // is cut to [cStat, xMotivo].
        return ret.get(0).equals("100") || ret.get(0).equals("150") ? ret : lista(ret.get(0), ret.get(1));
    }

    private Element autorizacao(String xml, String numero) throws Exception {
        // The lot id is the NFC-e number, and indSinc 1 asks for the protocol in the same
        // response. xml is pasted into enviNFe as it is, so it must carry no XML declaration.
        return enviar(Servidores.getUrlAutorizacao(), "NFeAutorizacao4", "<enviNFe versao=\"4.00\" xmlns=\"" + NS + "\"><idLote>"
                + numero + "</idLote><indSinc>1</indSinc>" + xml + "</enviNFe>");
    }

    // [cStat, xMotivo, nProt, digVal, dhRecbto, nfeProc]
    private List<String> protocolo(Element prot, String xml) throws Exception {
        // nfeProc is plain text concatenation of the NFe and the serialized protNFe, which is why
        // both must come without declarations.
        return lista(tag(prot, "cStat"), tag(prot, "xMotivo"), tag(prot, "nProt"), tag(prot, "digVal"), tag(prot, "dhRecbto"),
                "<nfeProc versao=\"4.00\" xmlns=\"" + NS + "\">" + xml + texto(prot) + "</nfeProc>");
    }

    // POST SOAP 1.2 AO SERVIÇO; IOException QUANDO NÃO HÁ CONEXÃO
    static Element enviar(String url, String servico, String dados) throws Exception {
        // The payload sits inside nfeDadosMsg, whose namespace is NS + "/wsdl/" + servico, e.g.
        // ending in /wsdl/NFeAutorizacao4 for the authorization call.
        String envelope = "<soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body>"
                + "<nfeDadosMsg xmlns=\"" + NS + "/wsdl/" + servico + "\">" + dados + "</nfeDadosMsg></soap12:Body></soap12:Envelope>";
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/soap+xml; charset=utf-8");
        // getInputStream below completes the request and throws IOException for HTTP error
        // statuses as well, which callers treat the same as having no connection.
        con.getOutputStream().write(envelope.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = con.getInputStream()) {
            // Returns the root of the whole reply (the SOAP envelope). Callers search it by local
            // name, so the envelope wrapping does not get in the way.
            return documento(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getDocumentElement();
        }
    }

    static Document documento(String xml) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed for getElementsByTagNameNS with a wildcard to match
        // namespaced elements by local name.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
    }

    static Element elemento(Element e, String nome) {
        // Returns the first descendant with that local name in any namespace, or null when there
        // is none, since item(0) of an empty list is null.
        return (Element) e.getElementsByTagNameNS("*", nome).item(0);
    }

    static String tag(Element e, String nome) {
        Element t = elemento(e, nome);
        // A missing tag becomes an empty string, so equals checks on the result never throw.
        return t == null ? "" : t.getTextContent();
    }

    static String texto(Element e) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // Serializes the element alone without a declaration, so the text can be embedded in
        // larger messages.
        t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(e), new StreamResult(w));
        return w.toString();
    }

    static List<String> lista(String... v) {
        // The copy into an ArrayList lets callers add and remove entries, as transmitir does.
        // List.of throws NullPointerException on any null argument.
        return new ArrayList<>(List.of(v));
    }
}
