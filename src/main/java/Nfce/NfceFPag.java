package Nfce;

/**
 * One payment line of an NFC-e. fpag_tpag holds the two-digit code listed below, the same codes
 * NfceFuncoes.getFormaPagamento converts to and from names.
 */
public class NfceFPag {

    private int id_pagamento;

    private String fpag_indpag; //Indicador da Forma de Pagamento (indPag)

    private String fpag_tpag; //Meio de Pagamento <tag>det->pag->tPag<tag/>
    //Informar o Tipo da Forma de Pagamento
    // : 01 - Dinheiro
    // : 02 - Cheque
    // : 03 - Cartão de Crédito
    // : 04 - Cartão de Débito
    // : 05 - Credito Loja
    // : 10 - Vale Alimentação
    // : 11 - Vale Refeição
    // : 12 - Vale Presente
    // : 13 - Vale Combustível
    // : 99 - Outros
    private String fpag_xpag; //Tag:xPag Descricao da Forma de pagamento
    /**
     * Amounts are plain doubles and nothing in this class rounds them, so any two-decimal
     * formatting happens where they are emitted.
     */
    private double fpag_vpag; //Valor do Pagamento
    /**
     * Stored separately from fpag_vpag. No method here keeps the two in step.
     */
    private double fpag_vpagOriginal; //Valor do Pagamento Original
    private double fpag_vtroco;

    /* Informações do detalhamento do cartão */
    private String cart_tpintegra;
    /**
     * The cart_ fields only hold card details. This class never fills or clears them based on
     * fpag_tpag.
     */
    private String cart_cnpj;
    private String cart_tband;
    private String cart_caut;


    public String getFpag_tpag() {
        return fpag_tpag;
    }

    public void setFpag_tpag(String fpag_tpag) {
        this.fpag_tpag = fpag_tpag;
    }

    public double getFpag_vpag() {
        return fpag_vpag;
    }

    public void setFpag_vpag(double fpag_vpag) {
        this.fpag_vpag = fpag_vpag;
    }

    public String getCart_tpintegra() {
        return cart_tpintegra;
    }

    public void setCart_tpintegra(String cart_tpintegra) {
        this.cart_tpintegra = cart_tpintegra;
    }

    public String getCart_cnpj() {
        return cart_cnpj;
    }

    public void setCart_cnpj(String cart_cnpj) {
        this.cart_cnpj = cart_cnpj;
    }

    public String getCart_tband() {
        return cart_tband;
    }

    public void setCart_tband(String cart_tband) {
        this.cart_tband = cart_tband;
    }

    public String getCart_caut() {
        return cart_caut;
    }

    public void setCart_caut(String cart_caut) {
        this.cart_caut = cart_caut;
    }

    public int getId_pagamento() {
        return id_pagamento;
    }

    public void setId_pagamento(int id_pagamento) {
        this.id_pagamento = id_pagamento;
    }

    public String getFpag_indpag() {
        return fpag_indpag;
    }

    public void setFpag_indpag(String fpag_indpag) {
        this.fpag_indpag = fpag_indpag;
    }

    public String getFpag_xpag() {
        return fpag_xpag;
    }

    public void setFpag_xpag(String fpag_xpag) {
        this.fpag_xpag = fpag_xpag;
    }

    public double getFpag_vpagOriginal() {
        return fpag_vpagOriginal;
    }

    public void setFpag_vpagOriginal(double fpag_vpagOriginal) {
        this.fpag_vpagOriginal = fpag_vpagOriginal;
    }


    public double getFpag_vtroco() {
        return fpag_vtroco;
    }

    public void setFpag_vtroco(double fpag_vtroco) {
        this.fpag_vtroco = fpag_vtroco;
    }
}
