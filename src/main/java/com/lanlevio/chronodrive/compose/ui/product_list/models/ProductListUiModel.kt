/*
 * Carries one loaded page of product list content for display: products, facets and sort fields,
 * plus sponsored, featured, CMS and push-list extras and tracking headers, all as immutable
 * values.
 */
package com.lanlevio.chronodrive.compose.ui.product_list.models

import com.lanlevio.chronodrive.compose.ui.product_list.models.kamino.SponsoredItemsUiModel
import com.lanlevio.chronodrive.model.api.cms.banner.common.CmsFeaturedSectionBannerContent
import com.lanlevio.chronodrive.model.api.cms.pushlist.PushListBanner
import com.lanlevio.chronodrive.model.category.Facet
import com.lanlevio.chronodrive.model.category.filter.SortableField
import com.lanlevio.chronodrive.model.tracking.prediggo.PrediggoHeaders

/**
 * No field but totalElements has a default, so callers must pass each one, even as null;
 * totalElements defaults to 0 yet still accepts null.
 */
data class ProductListUiModel(

    val selectedFacets: List<Facet>?,

    val facets: List<Facet>?,

    val navigation: List<Facet>?,

    val sortableFields: List<SortableField>?,

    val totalElements: Int? = 0,

    val products: List<ProductUiModel>?,

    val sponsoredItems: SponsoredItemsUiModel?,

    val hasNextPage: Boolean,

    val featuredSell: FeaturedSellUiModel?,

    val cmsSearchBanner: CmsFeaturedSectionBannerContent?,

    val shouldShowClientFeedback: Boolean,

    val pushList: List<PushListBanner>?,

    val prediggoHeaders: PrediggoHeaders?,

    )
