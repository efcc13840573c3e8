/*
 * Banner whose front face shows an image loaded with Picasso and whose back holds one button per
 * child BandeauBanniereButton. A click flips between the two faces, or fires the only button
 * directly when there is just one. createView must run before any click, because it stores the
 * XmlContext and the views that onClick and onClickShelve use. For the banner named ban_Alcool on
 * a non-tablet layout it also shows a grid of shelf categories, whose taps return through
 * onClickShelve to the XmlCatCellProvider.
 */
package fr.lanlevio.datamanager.xmlcat.model;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanlevio.edrive.manager.shelves.Category;
import com.lanlevio.edrive.manager.shelves.ShelvesManager;
import com.lanlevio.xmlcat.model.Container;
import com.lanlevio.xmlcat.model.XmlContext;
import com.squareup.picasso.Picasso;

import com.lanlevio.chronodrive.R;
import fr.lanlevio.datamanager.di.DIManagerDataManager;
import fr.lanlevio.datamanager.manager.shelves.ChronoShelvesManager;
import fr.lanlevio.datamanager.xmlcat.CacheManager;
import fr.lanlevio.datamanager.xmlcat.DeviceEnum;
import fr.lanlevio.datamanager.xmlcat.XmlCatCellProvider;
import fr.lanlevio.datamanager.xmlcat.XmlCatConfig;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BandeauBanniere extends AbstractImageBandeau implements Container<BandeauBanniereButton, XmlCatVisitor>, View.OnClickListener, BandeauCategoryListener {

	private static final String BAN_ALCOOL = "ban_Alcool";
	private View cardFace;
	private View cardBack;
	private View rootLayout;
	private List<BandeauBanniereButton> buttons = new ArrayList<>();

	@Inject
	XmlCatCellProvider mXmlCatCellProvider;

	private RecyclerView mRvShelve;
	private LinearLayout mLlShelve;
	private BandeauCategoryAdapter mBandeauCategoryAdapter;

	private XmlContext xmlContext;

	@Inject
	Picasso picasso;

	@Inject
	ShelvesManager shelvesManager;

	@Inject
	ChronoShelvesManager chronoShelvesManager;

	@Inject
	XmlCatConfig xmlCatConfig;

	@Inject
	public BandeauBanniere(CacheManager cache) {
		super(cache);
		DIManagerDataManager.getComponent().inject(this);
	}

	@Override
	public void accept(XmlCatVisitor visitor) {
		visitor.visitBandeauBanniere(this);
		visitor.endVisitBandeauBanniere(this);
	}

	@Override
	public void addChild(BandeauBanniereButton component) {
		component.setPosition(getPosition());
		buttons.add(component);
	}

	@SuppressLint("InflateParams")
	@Override
	public View createView(final XmlContext xmlContext) {
		// Kept for onClickShelve, which needs the context to open screens.
		this.xmlContext = xmlContext;
		rootLayout = xmlContext.getLayoutInflater().inflate(R.layout.xml_cat_banniere, null);
		cardFace = rootLayout.findViewById(R.id.xml_cat_banniere_face_imageView);
		cardBack = rootLayout.findViewById(R.id.xml_cat_banniere_card_back);
		mLlShelve = rootLayout.findViewById(R.id.xml_cat_banniere_category_ll);
		mRvShelve = rootLayout.findViewById(R.id.top_shelves_rv_categories);

		// With no buttons no click listener is set, so the banner neither flips nor responds to
		// taps.
		if (getChilds().isEmpty() == false) {
			View flipButton = rootLayout.findViewById(R.id.xml_cat_banniere_card_back_button);
			flipButton.setOnClickListener(this);
			cardFace.setOnClickListener(this);
		}
		// This local is the button container and shadows the cardBack field, which is the back
		// face the flip animation uses.
		ViewGroup cardBack = rootLayout.findViewById(R.id.xml_cat_banniere_buttons);
		for (BandeauBanniereButton button : getChilds()) {
			View buttonGroup = button.createView(xmlContext);
			cardBack.addView(buttonGroup);
		}

		ImageView imageView = (ImageView) cardFace;
		Resources resources = xmlContext.getContext().getResources();
		// The image is chosen by device type, as in getImage, falling back to the mobile image.
		String image = DeviceEnum.tablet.equals(DeviceEnum.fromResource(resources)) ? getImageTablette() : getImageMobile();
		if (image == null) {
			image = getImageMobile();
		}
		// The image value is joined to the homepage server address by plain concatenation, with no
		// separator added.
		String url = xmlCatConfig.getHomepageServer() + image;
		picasso.load(url).into(imageView);

		// The shelf grid appears only for this one banner name and only when the isTablet boolean
		// resource is false. getName() must be non-null here.
		if (getName().equals(BAN_ALCOOL) && !xmlContext.getContext().getResources().getBoolean(R.bool.isTablet)) {
			mLlShelve.setVisibility(View.VISIBLE);

			// The three fixed categories come first, in this order, followed by the sub-categories
			// of category 0. onClickShelve dispatches on these same identifiers.
			ArrayList<Category> categories = new ArrayList<>();
			categories.add(chronoShelvesManager.getStaticCategory("0P"));
			categories.add(chronoShelvesManager.getStaticCategory("0N"));
			categories.add(chronoShelvesManager.getStaticCategory("0F"));
			categories.addAll(shelvesManager.getSubCategories(chronoShelvesManager.getStaticCategory("0")));

			// Six spans per row: items at positions 0 to 2 take 2 spans each and fill the first
			// row, while every later item takes 3. So positions 3 and 4 share the next row, and
			// later items continue two per row.
			GridLayoutManager gridLayoutManager = new GridLayoutManager(xmlContext.getContext(), 6);
			gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
				@Override
				public int getSpanSize(int position) {
					return position > 2 ? 3 : 2;
				}
			});

			mRvShelve.setLayoutManager(gridLayoutManager);
			// Adds 30 pixels below and to the right of each item.
			mRvShelve.addItemDecoration(new SpaceItemDecoration(30, 30));
			// The adapter gets this banner as its BandeauCategoryListener, so taps on a category
			// come back to onClickShelve.
			mRvShelve.setAdapter(mBandeauCategoryAdapter = new BandeauCategoryAdapter(categories, this));
			mRvShelve.setNestedScrollingEnabled(false);
		} else {
			mLlShelve.setVisibility(View.GONE);
		}

		return rootLayout;
	}

	@Override
	public List<BandeauBanniereButton> getChilds() {
		return buttons;
	}

	@Override
	public void onClick(View view) {
		// A single button needs no back face, so the click is passed straight to that button
		// whichever view received it.
		if (buttons.size() == 1) {
			BandeauBanniereButton firstButton = buttons.get(0);
			firstButton.onClick(view);
		} else {
			FlipAnimation flipAnimation = new FlipAnimation(cardFace, cardBack);

			// A click on the face image flips forward; any other view, here the back button, plays
			// the same animation reversed to return to the face.
			if (view.getId() != R.id.xml_cat_banniere_face_imageView) {
				flipAnimation.reverse();
			}

			rootLayout.startAnimation(flipAnimation);
		}
	}

	@Override
	public void onClickShelve(Category c) {
		if (c.getIdentifier().equals("0P")) {
			mXmlCatCellProvider.openPromo(xmlContext.getContext());
		} else if (c.getIdentifier().equals("0F")) {
			mXmlCatCellProvider.openFavorite(xmlContext.getContext());
		} else if (c.getIdentifier().equals("0N")) {
			mXmlCatCellProvider.openNewProduct(xmlContext.getContext());
		} else {
			mXmlCatCellProvider.openShelveLevel3(xmlContext.getContext(), c);
		}
	}

	/**
	 * Gives each grid item the same bottom and right spacing in pixels, so items in the last row
	 * and column also get the offset.
	 */
	public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

		private final int verticalSpaceHeight;
		private final int horizontalSpaceHeight;

		public SpaceItemDecoration(int verticalSpaceHeight, int horizontalSpaceHeight) {
			this.verticalSpaceHeight = verticalSpaceHeight;
			this.horizontalSpaceHeight = horizontalSpaceHeight;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.bottom = verticalSpaceHeight;
			outRect.right = horizontalSpaceHeight;
		}
	}

}
