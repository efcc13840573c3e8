/*
 * Reads shelf categories and products from the local database and builds ChronoCategory and
 * ChronoProduct objects. Each category query runs inside databaseManager.execSQL through a
 * SqlWriter callback. getCategories and getCategory then check each row with the inherited
 * hasProductsInShop and hasSubCategories. A row flagged with products gets that flag rechecked
 * against the shop, and a row with neither products nor sub-categories becomes a bare object
 * holding only its identifier. getSubCategories instead drops such children. readCategory and
 * readProduct override the base row mappers, and InExp renders the IN clause used for lookups by
 * several ids.
 */
package fr.lanlevio.datamanager.manager.shelves;

import android.database.Cursor;

import com.google.common.base.Function;
import com.google.common.collect.Collections2;
import com.lanlevio.edrive.db.SqlExecutor;
import com.lanlevio.edrive.db.SqlWriter;
import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.Product;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDao;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDaoImpl;
import com.lanlevio.edrive.manager.shelves.sql.ShelvesDataBase;
import com.lanlevio.sql.QueryBuilder;
import com.lanlevio.sql.Select;
import com.lanlevio.sql.SqlVisitor;
import com.lanlevio.sql.exp.Exp;
import com.lanlevio.sql.exp.ExpBuilder;

import fr.lanlevio.datamanager.manager.shelves.model.ChronoCategory;
import fr.lanlevio.datamanager.manager.shelves.model.ChronoProduct;
import fr.lanlevio.datamanager.manager.shelves.sql.ChronoShelvesDataBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ChronoShelveDaoImpl extends ShelvesDaoImpl implements ShelvesDao {

	/**
	 * Child lookup: one placeholder is bound to the parent id, and rows come back by ascending
	 * ORDRE. getSubCategories finds columns with indexOf on this Select, so the select list
	 * decides the cursor positions.
	 */
	private static final Select GET_SUB_CATEGORIES = QueryBuilder
			.SELECT(ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT, ShelvesDataBase.STRUCT_VENTE_NAME,
					ShelvesDataBase.STRUCT_VENTE_LVL_PARENT, ShelvesDataBase.STRUCT_VENTE_ORDRE,
					ShelvesDataBase.STRUCT_VENTE_ICONE, ShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS,ChronoShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS_ON_COMMAND, ShelvesDataBase.STRUCT_VENTE_LEVEL)
			.where(ExpBuilder.EQUALS(ExpBuilder.c(ShelvesDataBase.STRUCT_VENTE_LVL_PARENT), ExpBuilder.wildcard()))
			.orderBy(QueryBuilder.ASC(ShelvesDataBase.STRUCT_VENTE_ORDRE));

	/**
	 * Single-node lookup by current-level id. readCategory finds each column via indexOf, so this
	 * select list and that mapper must name the same columns.
	 */
	private Select GET_MASTER_CAT_OF_NODE = QueryBuilder
			.SELECT(ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT, ShelvesDataBase.STRUCT_VENTE_NAME,
					ShelvesDataBase.STRUCT_VENTE_LVL_PARENT, ShelvesDataBase.STRUCT_VENTE_ORDRE,
					ShelvesDataBase.STRUCT_VENTE_ICONE, ShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS,ChronoShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS_ON_COMMAND, ShelvesDataBase.STRUCT_VENTE_LEVEL)
			.from(ShelvesDataBase.STRUCT_VENTE_TABLE)
			.where(ExpBuilder.EQUALS(ExpBuilder.c(ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT), ExpBuilder.wildcard()));

	@Override
	public Map<String, Category> getCategories(Collection<String> categoryIds) {

		final Map<String, Category> categories =  new HashMap<String, Category>();

		// Removing duplicates keeps placeholders and bound arguments equal in number: ids A, B, A
		// give a set of two and two wildcards.
		final Set<String> ids = new HashSet<>(categoryIds);
		// Collections2.transform returns a live view over the same set, so it iterates in the same
		// order as ids.toArray below, which keeps each wildcard aligned with its argument.
		final Collection<Exp> qms = Collections2.transform(ids, new Function<String, Exp>() {
			@Override
			public Exp apply(String input) {
				return ExpBuilder.wildcard();
			}

		});

		return databaseManager.execSQL(new SqlWriter<Map<String, Category>>() {
			@Override
			public Map<String, Category> execute(SqlExecutor executor) {

				final Select selectClause = QueryBuilder
						.SELECT(QueryBuilder.Distinct(ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT), ShelvesDataBase.STRUCT_VENTE_NAME,
								ShelvesDataBase.STRUCT_VENTE_LVL_PARENT, ShelvesDataBase.STRUCT_VENTE_ORDRE,
								ShelvesDataBase.STRUCT_VENTE_ICONE, ShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS,ChronoShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS_ON_COMMAND, ShelvesDataBase.STRUCT_VENTE_LEVEL)

						.where(new InExp(ExpBuilder.c(ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT), qms))
						.orderBy(QueryBuilder.ASC(ShelvesDataBase.STRUCT_VENTE_ORDRE));


				// The arguments come from the same set and in the same order as the wildcards that
				// InExp renders.
				Cursor c = executor.rawQueryWithType(
						SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
						selectClause.toString(),
						ids.toArray(new String[ids.size()]));
				if (c != null && c.moveToFirst()) {
					do {
						ChronoCategory category = new ChronoCategory();
						// Positions 0, 1, 3 and 4 follow the select list above; position 2 (the
						// parent id) is not read.
						category.setIdentifier(c.getString(0));
						category.setName(c.getString(1));
						category.setOrder(c.getInt(3));
						category.setImage(c.getString(4));
						// Starts false; only a row whose has-products column (position 5) is
						// positive can turn it true, through the shop check.
						category.setHasProducts(false);
						category.setProductOnCommand(c.getInt(selectClause.indexOf(ChronoShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS_ON_COMMAND)));
						category.setLevel(c.getInt(selectClause.indexOf(ShelvesDataBase.STRUCT_VENTE_LEVEL)));
						if (c.getInt(5) > 0) {
							category.setHasProducts(hasProductsInShop(category.getIdentifier()));
						} else {
							// A category with no products and no sub-categories is replaced by an
							// empty ChronoCategory that keeps only its identifier, so the map
							// still has an entry for it but without name, order, image or level.
							if (!hasSubCategories(category.getIdentifier())) {
								category = new ChronoCategory();
								category.setIdentifier(c.getString(0));
							}
						}
						// Keyed by identifier; a later row with the same identifier overwrites an
						// earlier one.
						categories.put(category.getIdentifier(),category);
					} while (c.moveToNext());
				}
				return categories;
			}
		});
	}

	@Override
	public Category getCategory(final String currentLevelId) {

		// A null id returns null without opening a query.
		Category category = currentLevelId == null ? null : databaseManager
				.execSQL(new SqlWriter<Category>() {
					@Override
					public Category execute(SqlExecutor executor) {
						Cursor c = executor.rawQueryWithType(
								SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
								GET_MASTER_CAT_OF_NODE.toString(),
								currentLevelId);
						Category category = null;
						// Only the first matching row is read; no match leaves null.
						if (c != null && c.moveToFirst()) {
							category = readCategory(GET_MASTER_CAT_OF_NODE, c);
						}
						return category;
					}
				});

		if (category != null) {
			// readCategory set this flag from the raw column; here it is replaced by the result of
			// the shop check.
			if (category.isHasProducts()) {
				category.setHasProducts(hasProductsInShop(category
						.getIdentifier()));
			} else {
				// Same reduction as in getCategories: with neither products nor sub-categories,
				// only the identifier survives.
				if (!hasSubCategories(category.getIdentifier())) {
					String identifier = category.getIdentifier();
					category = new ChronoCategory();
					category.setIdentifier(identifier);
				}
			}
		}
		return category;
	}

	// In get sub-categories we only return categories and sub-categories
	// containing something.
	@Override
	public List<Category> getSubCategories(final String currentLevelId) {
		return databaseManager.execSQL(new SqlWriter<List<Category>>() {
			@Override
			public List<Category> execute(SqlExecutor executor) {
				Cursor c = executor.rawQueryWithType(
						SqlExecutor.SqlWorkType.READING_CLIENT_AND_SYNCHRONIZED_DB,
						GET_SUB_CATEGORIES.toString(), currentLevelId);
				List<Category> categories = new ArrayList<Category>();
				if (c != null && c.moveToFirst()) {
					do {
						ChronoCategory category = new ChronoCategory();
						category.setIdentifier(c.getString(GET_SUB_CATEGORIES
								.indexOf(ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT)));
						category.setName(c.getString(GET_SUB_CATEGORIES
								.indexOf(ShelvesDataBase.STRUCT_VENTE_NAME)));
						category.setOrder(c.getInt(GET_SUB_CATEGORIES
								.indexOf(ShelvesDataBase.STRUCT_VENTE_ORDRE)));
						category.setImage(c.getString(GET_SUB_CATEGORIES
								.indexOf(ShelvesDataBase.STRUCT_VENTE_ICONE)));
						// Unlike getCategory, the has-products column is not consulted; the shop
						// check runs for every child.
						category.setHasProducts(hasProductsInShop(category.getIdentifier()));
						category.setProductOnCommand(c.getInt(GET_SUB_CATEGORIES
								.indexOf(ChronoShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS_ON_COMMAND)));
						category.setLevel(c.getInt(GET_SUB_CATEGORIES.indexOf(ShelvesDataBase.STRUCT_VENTE_LEVEL)));
						// Children with neither sub-categories nor products in the shop are left
						// out. hasSubCategories is evaluated first, and hasProductsInShop has
						// already run above.
						if (hasSubCategories(category.getIdentifier())
								|| category.isHasProducts()) {
							categories.add(category);
						}
					} while (c.moveToNext());
				}
				return categories;
			}
		});
	}

	@Override
	protected Category readCategory(Select select, Cursor c) {
		ChronoCategory category = new ChronoCategory();
		category.setIdentifier(c.getString(select
				.indexOf(ShelvesDataBase.STRUCT_VENTE_LVL_CURRENT)));
		category.setName(c.getString(select
				.indexOf(ShelvesDataBase.STRUCT_VENTE_NAME)));
		category.setOrder(c.getInt(select
				.indexOf(ShelvesDataBase.STRUCT_VENTE_ORDRE)));
		category.setImage(c.getString(select
				.indexOf(ShelvesDataBase.STRUCT_VENTE_ICONE)));
		// Takes the raw column flag (positive means true) without checking the shop; getCategory
		// refines it afterwards.
		category.setHasProducts(c.getInt(select
				.indexOf(ShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS)) > 0);
		category.setProductOnCommand(c.getInt(select
				.indexOf(ChronoShelvesDataBase.STRUCT_VENTE_HAS_PRODUCTS_ON_COMMAND)));
		category.setLevel(c.getInt(select
				.indexOf(ShelvesDataBase.STRUCT_VENTE_LEVEL)));
		return category;
	}

	@Override
	protected Product readProduct(Cursor c) {
		// Columns are read by fixed position, so the product query must keep this layout;
		// positions 6, 10–12, 21 and 22 are not read here.
		ChronoProduct product = new ChronoProduct();
		product.setIdentifier(c.getString(0));
		product.setOrder(c.getInt(1));
		product.setBrand(c.getString(2));
		product.setLineProduct(c.getString(3));
		product.setDescription(c.getString(4));
		product.setName(c.getString(5));
		product.setUnitQuantity(c.getDouble(7));
		product.setUnit(c.getString(8));
		product.setCategoryIdentifier(c.getString(9));
		product.setImage(c.getString(13));
		product.setCrossedPrice(c.getFloat(14));
		product.setPrice(c.getFloat(15));
		product.setPromo(c.getInt(16) > 0);
		product.setNew(c.getInt(17) > 0);
		product.setJackpotValue(c.getDouble(18));
		// Column 19 sets the jackpot type. CT keeps the value as read. CM also divides it by 100,
		// so 250 becomes 2.5. Any other value, null included, gives NONE.
		if ("CT".equals(c.getString(19)))
			product.setJackpotType(Product.JackpotType.CT);
		else if ("CM".equals(c.getString(19))) {
			product.setJackpotType(Product.JackpotType.CM);
			product.setJackpotValue(product.getJackpotValue() / 100.0);
		} else
			product.setJackpotType(Product.JackpotType.NONE);

		// Optional columns are looked up by name, and getColumnIndex returns -1 when the cursor
		// lacks one. Each setter below runs only when its column exists, otherwise the product
		// keeps its default.
		int numQuantityIndex = c.getColumnIndex("quantite_lot");
		int labelQuantityIndex = c.getColumnIndex("libelle_format");
		int accrocheIndex = c.getColumnIndex("accroche");
		int accrocheLongueIndex = c.getColumnIndex("accroche_longue");
		int millesimeIndex = c.getColumnIndex("millesime");
		int iconesIdIndex = c.getColumnIndex("icones_id");
		int idLvdIndex = c.getColumnIndex("idLVD");
		int rayonLvdIndex = c.getColumnIndex("rayon_appartenance_LVD");
		int idealAvecIndex = c.getColumnIndex("ideal_avec");
		int recetteAssocieeIndex = c.getColumnIndex("recette_associee");
		int sushiIndex = c.getColumnIndex("sushi");
		int idPacpictoIndex = c.getColumnIndex("IdPACPicto");

		if (accrocheIndex != -1) {
			product.setAccroche(c.getString(accrocheIndex));
		}
		if (accrocheLongueIndex != -1) {
			product.setAccrocheLongue(c.getString(accrocheLongueIndex));
		}
		if (millesimeIndex != -1) {
			product.setMillesime(c.getString(millesimeIndex));
		}
		if (iconesIdIndex != -1) {
			product.setIcon_id(c.getString(iconesIdIndex));
		}
		if (numQuantityIndex != -1) {
			product.setQuantityLot(c.getString(numQuantityIndex));
		}
		if (labelQuantityIndex != -1) {
			product.setLibelleFormat(c.getString(labelQuantityIndex));
		}
		if (idLvdIndex!= -1) {
			product.setIdLvd(c.getInt(idLvdIndex));
		}
		if (rayonLvdIndex!= -1) {
			product.setRayonLvd(c.getString(rayonLvdIndex));
		}
		// Also skips a NULL value, since split needs a non-null string; "a,b" becomes the list [a,
		// b].
		if (idealAvecIndex!= -1 && !c.isNull(idealAvecIndex)) {
			product.setIdealAvec(Arrays.asList(c.getString(idealAvecIndex).split(",")));
		}
		if (recetteAssocieeIndex!= -1) {
			product.setRecetteAssociee(c.getString(recetteAssocieeIndex));
		}
		if (sushiIndex!= -1) {
			product.setSushi(c.getInt(sushiIndex) > 0);
		}
		if (idPacpictoIndex!= -1) {
			product.setIdPacPicto(c.getString(idPacpictoIndex));
		}
		product.setTeaser(c.getString(20));
		product.setPriceQuantity(c.getDouble(23));
		product.setOrigin(c.getString(24));
		product.setDateOnOrder(c.getString(25));
		product.setLotPack(c.getString(26));
		// True only for the exact string "1"; null or any other value gives false.
		product.setPoidsVariable(c.getString(27) != null && c.getString(27).equals("1"));
		product.setLibelleQuantity(c.getString(28));
		product.setTimeLimitDelivery(c.getString(29));
		return product;
	}

	/**
	 * Expression rendered as "left IN (r1,r2,...)"; only its toString produces SQL.
	 */
	private static class InExp implements Exp {

		private final Exp left;

		private final Collection<Exp> right;

		private InExp(Exp left, Collection<Exp> right) {
			this.left = left;
			this.right = right;
		}

		@Override
		public void accept(SqlVisitor visitor) {

		}

		@Override
		public String toString() {
			// Joins each right-hand expression's toString with commas and no spaces. Three
			// wildcards give "col IN (w,w,w)", where w is the wildcard's own text, and an empty
			// collection gives empty parentheses.
			StringBuilder sb = new StringBuilder(left.toString());
			sb.append(" IN (");
			for (Iterator<Exp> it = right.iterator(); it.hasNext(); ) {
				sb.append(it.next().toString());
				if (it.hasNext()) {
					sb.append(",");
				}
			}
			sb.append(")");

			return sb.toString();
		}
	}
}
