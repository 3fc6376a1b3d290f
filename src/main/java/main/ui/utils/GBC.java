package main.ui.utils;

import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * <h1>Des <i>GridBagConstraints</i> qui se règlent en chaîne.</h1>
 *
 */
public class GBC extends GridBagConstraints {
    private static final long serialVersionUID = 1L;

    /**
     * <h1>Constructeur du <i>GBC</i> à une case.</h1>
     *
     * @param gridx la colonne
     * @param gridy la ligne
     */
    public GBC(int gridx, int gridy) {
        this.gridx = gridx;
        this.gridy = gridy;
    }

    /**
     * <h1>Constructeur du <i>GBC</i> sur plusieurs cases.</h1>
     *
     * @param gridx la colonne
     * @param gridy la ligne
     * @param gridwidth le nombre de colonnes
     * @param gridheight le nombre de lignes
     */
    public GBC(int gridx, int gridy, int gridwidth, int gridheight) {
        this(gridx, gridy);
        this.gridwidth = gridwidth;
        this.gridheight = gridheight;
    }

    /**
     * <h1>Changer l'ancrage.</h1>
     *
     * @param anchor l'ancrage, par exemple {@link #CENTER} ou {@link #WEST}
     * @return ce <i>GBC</i>
     */
    public GBC setAnchor(int anchor) {
        this.anchor = anchor;
        return this;
    }

    /**
     * <h1>Changer les marges.</h1>
     *
     * @return ce <i>GBC</i>
     */
    public GBC setInsets(int top, int left, int bottom, int right) {
        this.insets = new Insets(top, left, bottom, right);
        return this;
    }
}
