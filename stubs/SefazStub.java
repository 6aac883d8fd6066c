/*
 * Stand-in for the tax authority's (SEFAZ) NFC-e web services, for tests and tries on this machine:
 * NFeAutorizacao4 and NFeConsultaProtocolo4 over SOAP 1.2, state in memory, signatures not checked.
 * Run: java stubs/SefazStub.java PORT [CPF or CNPJ of recipients whose use is denied ...]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SefazStub {

    static final String NS = "http://www.portalfiscal.inf.br/nfe";
    static final Map<String, String> protocolos = new HashMap<>(); // chave -> protNFe
    static final Map<String, String> notas = new HashMap<>();      // chave sem tpEmis e DV -> chave
    static List<String> negados;
    static long sequencia;

    public static void main(String[] args) throws Exception {
        negados = List.of(args).subList(1, args.length);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", SefazStub::atende);
        server.start();
    }

    static synchronized void atende(HttpExchange ex) throws java.io.IOException {
        String req = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        String resp = "";
        if (path.endsWith("NFeAutorizacao4")) {
            resp = autorizacao(req);
        } else if (path.endsWith("NFeConsultaProtocolo4")) {
            resp = consulta(req);
        }
        byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap12:Envelope xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\">"
                + "<soap12:Body><nfeResultMsg xmlns=\"http://www.portalfiscal.inf.br/nfe/wsdl/" + path.substring(path.lastIndexOf('/') + 1)
                + "\">" + resp + "</nfeResultMsg></soap12:Body></soap12:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/soap+xml; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    static String autorizacao(String req) {
        // Only the first 44-digit Id is read, so a lot of several notes gets a single protocol,
        // whereas the real NFeAutorizacao4 answers each note of a lot; nor is the XML checked
        // against the schema, which SEFAZ does before authorizing.
        String chave = pega(req, "Id=\"NFe(\\d{44})\"");
        String outra = notas.get(curta(chave));
        String cStat = "100", xMotivo = "Autorizado o uso da NF-e", nProt = "";
        if (protocolos.containsKey(chave)) {
            cStat = "204";
            xMotivo = "Rejei\u00e7\u00e3o: Duplicidade de NF-e [nProt:" + pega(protocolos.get(chave), "<nProt>(\\d+)<") + "]";
        } else if (outra != null) {
            cStat = "539";
            xMotivo = "Rejei\u00e7\u00e3o: Duplicidade de NF-e com diferen\u00e7a na Chave de Acesso [chNFe:" + outra + "]";
        } else {
            if (negados.contains(pega(req, "<dest><(?:CPF|CNPJ)>(\\d+)<"))) {
                cStat = "302";
                xMotivo = "Uso Denegado: Irregularidade fiscal do destinat\u00e1rio";
            } else if (!pega(req, "<tpEmis>(\\d)<").equals("1")
                    && OffsetDateTime.parse(pega(req, "<dhEmi>([^<]*)<")).isBefore(OffsetDateTime.now().minusHours(24))) {
                // CONTINGÊNCIA TRANSMITIDA MAIS DE 24 HORAS DEPOIS DA EMISSÃO
                cStat = "150";
                xMotivo = "Autorizado o uso da NF-e, autoriza\u00e7\u00e3o fora de prazo";
            }
            nProt = "1" + chave.substring(0, 4) + String.format("%010d", ++sequencia);
        }
        String prot = "<protNFe versao=\"4.00\"><infProt><tpAmb>" + pega(req, "<tpAmb>(\\d)<") + "</tpAmb><verAplic>SefazStub</verAplic><chNFe>"
                + chave + "</chNFe><dhRecbto>" + agora() + "</dhRecbto>" + (nProt.isEmpty() ? "" : "<nProt>" + nProt + "</nProt>")
                + "<digVal>" + pega(req, "<DigestValue>([^<]*)<") + "</digVal><cStat>" + cStat + "</cStat><xMotivo>" + xMotivo
                + "</xMotivo></infProt></protNFe>";
        if (!nProt.isEmpty()) {
            protocolos.put(chave, prot);
            notas.put(curta(chave), chave);
        }
        // The answer is always synchronous with cStat 104, while the real service returns only a
        // receipt when the lot is sent asynchronously.
        return "<retEnviNFe versao=\"4.00\" xmlns=\"" + NS + "\">" + cabecalho(req, "104", "Lote processado", chave) + prot + "</retEnviNFe>";
    }

    static String consulta(String req) {
        String chave = pega(req, "<chNFe>(\\d{44})<");
        String prot = protocolos.getOrDefault(chave, "");
        String outra = notas.get(curta(chave));
        String cStat = "217", xMotivo = "Rejei\u00e7\u00e3o: NF-e n\u00e3o consta na base de dados da SEFAZ";
        if (!prot.isEmpty()) {
            cStat = pega(prot, "<cStat>(\\d+)<");
            xMotivo = pega(prot, "<xMotivo>([^<]*)<");
        } else if (outra != null) {
            cStat = "613";
            xMotivo = "Rejei\u00e7\u00e3o: Chave de Acesso difere da existente em BD [" + outra + "]";
        }
        return "<retConsSitNFe versao=\"4.00\" xmlns=\"" + NS + "\">" + cabecalho(req, cStat, xMotivo, chave) + "<chNFe>" + chave + "</chNFe>"
                + prot + "</retConsSitNFe>";
    }

    // tpAmb, verAplic, cStat, xMotivo, cUF, dhRecbto
    static String cabecalho(String req, String cStat, String xMotivo, String chave) {
        return "<tpAmb>" + pega(req, "<tpAmb>(\\d)<") + "</tpAmb><verAplic>SefazStub</verAplic><cStat>" + cStat + "</cStat><xMotivo>"
                + xMotivo + "</xMotivo><cUF>" + chave.substring(0, 2) + "</cUF><dhRecbto>" + agora() + "</dhRecbto>";
    }

    // A CHAVE SEM O tpEmis (POSIÇÃO 34) E O DV (POSIÇÃO 43)
    static String curta(String chave) {
        return chave.substring(0, 34) + chave.substring(35, 43);
    }

    static String pega(String texto, String regex) {
        Matcher m = Pattern.compile(regex).matcher(texto);
        return m.find() ? m.group(1) : "";
    }

    static String agora() {
        return OffsetDateTime.now(ZoneOffset.ofHours(-3)).withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }
}
