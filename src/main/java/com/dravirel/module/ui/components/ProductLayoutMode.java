/*
 * Set of product list layouts, each a subclass with a shared INSTANCE that fixes one
 * ProductListView.ViewType: three horizontal, two vertical and three grid modes. Callers can
 * branch on the concrete class for the exact layout and on viewType for its orientation family.
 */
package com.dravirel.module.ui.components;

public abstract class ProductLayoutMode {

    /**
     * Assigned once in the constructor; every subclass here passes a constant, so it is never null
     * for them.
     */
    public final ProductListView.ViewType viewType;

    public ProductLayoutMode(final ProductListView.ViewType viewType) {
        this.viewType = viewType;
    }

    /**
     * True only for VerticalList and VerticalStack; grid modes also return false, so this cannot
     * tell horizontal from grid.
     */
    public final boolean isVertical() {
        return viewType == ProductListView.ViewType.VERTICAL;
    }

    // ================= Horizontal =================

    public static final class HorizontalCards extends ProductLayoutMode {
        /**
         * Shared instance, but the constructor is public, so other instances can exist; identify a
         * mode by instanceof or class rather than by comparing with INSTANCE.
         */
        public static final HorizontalCards INSTANCE = new HorizontalCards();
        public HorizontalCards() {
            super(ProductListView.ViewType.HORIZONTAL);
        }
    }

    public static final class HorizontalStrip extends ProductLayoutMode {
        public static final HorizontalStrip INSTANCE = new HorizontalStrip();
        public HorizontalStrip() {
            super(ProductListView.ViewType.HORIZONTAL);
        }
    }

    public static final class HorizontalBanner extends ProductLayoutMode {
        public static final HorizontalBanner INSTANCE = new HorizontalBanner();
        public HorizontalBanner() {
            super(ProductListView.ViewType.HORIZONTAL);
        }
    }

    // ================= Vertical =================

    public static final class VerticalList extends ProductLayoutMode {
        public static final VerticalList INSTANCE = new VerticalList();
        public VerticalList() {
            super(ProductListView.ViewType.VERTICAL);
        }
    }

    public static final class VerticalStack extends ProductLayoutMode {
        public static final VerticalStack INSTANCE = new VerticalStack();
        public VerticalStack() {
            super(ProductListView.ViewType.VERTICAL);
        }
    }

    // ================= Grid =================

    public static final class GridSmall extends ProductLayoutMode {
        /**
         * GridSmall, GridCompact and GridLarge share ViewType.GRID, so viewType alone does not
         * separate them.
         */
        public static final GridSmall INSTANCE = new GridSmall();
        public GridSmall() {
            super(ProductListView.ViewType.GRID);
        }
    }

    public static final class GridCompact extends ProductLayoutMode {
        public static final GridCompact INSTANCE = new GridCompact();
        public GridCompact() {
            super(ProductListView.ViewType.GRID);
        }
    }

    public static final class GridLarge extends ProductLayoutMode {
        public static final GridLarge INSTANCE = new GridLarge();
        public GridLarge() {
            super(ProductListView.ViewType.GRID);
        }
    }
}
