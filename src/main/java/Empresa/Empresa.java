/*
 * Holds one empresa row, filled field by field by EmpresaDao.getEmpresa and read back through the
 * getters. Every column except id is kept as the String that getString returned, with no parsing
 * or checks.
 */
package Empresa;

/**
 * Company (the NFC-e emitter), as stored in the empresa table.
 */
public class Empresa {

    /**
     * Stays 0 on an Empresa that EmpresaDao returned without a matching row.
     */
    private int id;
    private String cnpj;
    private String razao;
    private String ie;
    /**
     * Kept as text, so it is passed on exactly as the column stored it.
     */
    private String crt;
    private String logradouro;
    private String numero;
    private String bairro;
    /**
     * The code and the name are separate columns and are kept in separate fields; nothing here
     * keeps them consistent.
     */
    private String cod_municipio;
    private String municipio;
    private String uf;
    /**
     * As a String, any leading zeros in the stored text are kept, where numeric parsing would drop
     * them.
     */
    private String cep;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public String getRazao() {
        return razao;
    }

    public void setRazao(String razao) {
        this.razao = razao;
    }

    public String getIe() {
        return ie;
    }

    public void setIe(String ie) {
        this.ie = ie;
    }

    public String getCrt() {
        return crt;
    }

    public void setCrt(String crt) {
        this.crt = crt;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public String getCod_municipio() {
        return cod_municipio;
    }

    public void setCod_municipio(String cod_municipio) {
        this.cod_municipio = cod_municipio;
    }

    public String getMunicipio() {
        return municipio;
    }

    public void setMunicipio(String municipio) {
        this.municipio = municipio;
    }

    public String getUf() {
        return uf;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }

    public String getCep() {
        return cep;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }
}
