package com.mivatia.cosmetic;

/**
 * Paleta de cores de um background de cosmetico.
 *
 * ── Como ajustar a paleta ────────────────────────────────────────────────────
 * Cada campo mapeia para uma cor usada na tela de cosmeticos do CLIENTE.
 * Edite a lista "backgrounds" do arquivo cosmeticos.json (configDir/crow/cosmeticos.json);
 * cada id e um slot de theme.
 *
 * ── Formato de cor em JSON: "AARRGGBB" (hex com alpha de 2 digitos) ──────────
 *   "RRGGBB" (6 digitos) assume alpha FF; prefixo "#" opcional.
 *   FF = opaco  |  CC = 80%  |  AA = 67%  |  88 = 53%  |  4F = 31%
 * ────────────────────────────────────────────────────────────────────────────
 */
public class BgTheme {

    // ── Layout / decoracao ────────────────────────────────────────────────────
    public int divider      = 0xFFCC5500;  // linhas de separacao escuras
    /**
     * These defaults are what parseTheme keeps for any key that is missing or not valid hex.
     * Changing one changes every theme that omits that key, plus theme 0.
     */
    public int dividerLt    = 0xFFFF8833;  // linha de separacao do painel
    public int sectionHdr   = 0xFF1A0B00;  // fundo da barra de cabecalho
    /**
     * The top byte is alpha, as in 0xAARRGGBB. CC here makes the overlay partly see-through, while
     * the FF colors are opaque.
     */
    public int panelOverlay = 0xCC0E0600;  // overlay semitransparente do painel

    // ── Item na lista ─────────────────────────────────────────────────────────
    public int itemBg       = 0xAA120800;  // item normal
    public int itemHov      = 0xBB2A1000;  // item com mouse em cima

    // ── Botoes de seta (prev / next) ──────────────────────────────────────────
    public int arrowBg      = 0xCC1E0C00;
    public int arrowHov     = 0xCC3A1800;

    // ── Botoes de acao ────────────────────────────────────────────────────────
    public int btnSave      = 0xFF7A3300;  // fundo do botao Salvar
    public int btnSaveBd    = 0xFFFF8833;  // borda do botao Salvar
    public int btnNeutral   = 0xFF140800;  // fundo do botao Cancelar/Excluir
    public int btnHov       = 0xCC3A1800;  // hover generico de botao

    // ── Textos ────────────────────────────────────────────────────────────────
    public int textAccent   = 0xFFFF6600;  // titulo, destaques, cabecalhos
    public int textAmber    = 0xFFDD4400;  // rotulo de slot
    public int textSand     = 0xFFDDCC88;  // valor do item selecionado
    public int textGray     = 0xFF997755;  // "(nenhum)", "id: ?", gid, dica inferior

    // ── Fundo geral ───────────────────────────────────────────────────────────
    public int bgFallback   = 0xFF0A0600;  // cor quando a textura nao carrega
}
