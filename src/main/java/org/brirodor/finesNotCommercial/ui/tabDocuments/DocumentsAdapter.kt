/*
 * Shows a flat list of DocumentItem entries in a RecyclerView as five kinds of row (header,
 * document, "more" button, "add" button, spacer) and passes every tap to a DocumentsListener.
 * getItemViewType maps each sealed subtype to a DocumentType ordinal. onCreateViewHolder turns
 * that ordinal back into the enum and inflates the matching binding. onBindViewHolder then casts
 * the holder to the class created for that same type. These three mappings must stay in step: if a
 * subtype's ordinal leads to a different holder class, binding fails with a ClassCastException.
 * Rows are read from the inherited list.
 */
package org.brirodor.finesNotCommercial.ui.tabDocuments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.brirodor.finesNotCommercial.AppResources
import org.brirodor.finesNotCommercial.databinding.ItemTabDocumentsAddBinding
import org.brirodor.finesNotCommercial.databinding.ItemTabDocumentsMoreBinding
import org.brirodor.finesNotCommercial.databinding.ItemTabDocumentsReqsBinding
import org.brirodor.finesNotCommercial.databinding.ItemTabDocumentsSpaceBinding
import org.brirodor.finesNotCommercial.databinding.ItemTabDocumentsTitleBinding
import org.brirodor.finesNotCommercial.ui.other.adapter.ParentAdapter
import org.brirodor.finesNotCommercial.ui_core.extention.visible

class DocumentsAdapter(val listener: DocumentsListener) :
    ParentAdapter<DocumentItem, RecyclerView.ViewHolder>() {

    /**
     * The ordinal is returned so that onCreateViewHolder can use it to index DocumentType.entries.
     * Reordering the enum changes the numbers, but both methods go through the same enum, so they
     * still agree.
     */
    override fun getItemViewType(position: Int): Int {
        return when (list[position]) {
            is DocumentItem.Header -> DocumentType.HEADER.ordinal
            is DocumentItem.Item -> DocumentType.ITEM.ordinal
            is DocumentItem.ButtonMore -> DocumentType.BUTTON_MORE.ordinal
            is DocumentItem.ButtonAdd -> DocumentType.BUTTON_ADD.ordinal
            is DocumentItem.Space -> DocumentType.SPACE.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the class that onCreateViewHolder made for this item's
        // view type. Space rows have nothing to bind.
        when (val item = list[position]) {
            is DocumentItem.Header -> {
                (holder as HeaderViewHolder).init(item)
            }

            is DocumentItem.Item -> {
                (holder as ItemViewHolder).init(item) {
                    // The lambda captures the item bound at this moment. A recycled holder
                    // therefore reports the reqsId of whatever item was bound to it last.
                    when (item) {
                        is DocumentItem.Item.Auto -> {
                            listener.onAutoClick(item.reqsId)
                        }

                        is DocumentItem.Item.Driver -> {
                            listener.onDriverClick(item.reqsId)
                        }

                        is DocumentItem.Item.Tax -> {
                            listener.onTaxClick(item.reqsId)
                        }
                    }
                }
            }

            is DocumentItem.ButtonMore -> {
                (holder as ButtonMoreViewHolder).init(item) {
                    when (item) {
                        is DocumentItem.ButtonMore.Autos -> listener.onAutoMoreClick()
                        is DocumentItem.ButtonMore.Drivers -> listener.onDriverMoreClick()
                        is DocumentItem.ButtonMore.Taxes -> listener.onTaxMoreClick()
                    }
                }
            }

            is DocumentItem.ButtonAdd -> {
                (holder as ButtonAddViewHolder).init(item) {
                    when (item) {
                        is DocumentItem.ButtonAdd.Auto -> listener.onAutoAddClick()
                        is DocumentItem.ButtonAdd.Driver -> listener.onDriverAddClick()
                        is DocumentItem.ButtonAdd.Tax -> listener.onTaxAddClick()
                    }
                }
            }

            is DocumentItem.Space -> Unit
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Indexing entries throws for any number outside the enum. Only the values produced by
        // getItemViewType are expected here.
        return when (DocumentType.entries[viewType]) {
            DocumentType.HEADER -> HeaderViewHolder(
                ItemTabDocumentsTitleBinding.inflate(inflater, parent, false)
            )

            DocumentType.SPACE -> SpaceViewHolder(
                ItemTabDocumentsSpaceBinding.inflate(inflater, parent, false)
            )

            DocumentType.ITEM -> ItemViewHolder(
                ItemTabDocumentsReqsBinding.inflate(inflater, parent, false)
            )

            DocumentType.BUTTON_MORE -> ButtonMoreViewHolder(
                ItemTabDocumentsMoreBinding.inflate(inflater, parent, false)
            )

            DocumentType.BUTTON_ADD -> ButtonAddViewHolder(
                ItemTabDocumentsAddBinding.inflate(inflater, parent, false)
            )
        }
    }

    private class HeaderViewHolder(private val binding: ItemTabDocumentsTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun init(header: DocumentItem.Header) {
            binding.tvTitle.setText(header.titleId)
        }
    }

    private class SpaceViewHolder(binding: ItemTabDocumentsSpaceBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class ItemViewHolder(private val binding: ItemTabDocumentsReqsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Holders are recycled, so every branch sets text, colour, visibility and background
         * explicitly. Otherwise a row could keep the error text or styling left over from a
         * previous item.
         */
        fun init(item: DocumentItem.Item, onClick: () -> Unit) {
            binding.ivIcon.setImageResource(item.iconId)
            binding.tvName.visible()

            // An empty name falls back to the tab_documents_no_name placeholder in hint colour. A
            // non-empty name uses the title colour.
            if (item.name.isEmpty()) {
                binding.tvName.setText(AppResources.string.tab_documents_no_name)
                binding.tvName.setTextColor(binding.root.context.getColor(AppResources.color.hint_color))
            } else {
                binding.tvName.setText(item.name)
                binding.tvName.setTextColor(binding.root.context.getColor(AppResources.color.title_text))
            }

            // When hasError is true but typeError is null, tvContent is hidden while the row still
            // gets the error background.
            if (item.hasError) {
                when (item.typeError) {
                    null -> {
                        binding.tvContent.visibility = View.GONE
                    }

                    DocumentItem.Item.TypeError.IMPORT -> {
                        binding.tvContent.text =
                            binding.root.context.getString(AppResources.string.status_import_title)
                        binding.tvContent.visibility = View.VISIBLE
                    }

                    DocumentItem.Item.TypeError.EXPIRED -> {
                        binding.tvContent.text =
                            binding.root.context.getString(AppResources.string.tab_documents_cancel_gibdd)
                        binding.tvContent.visibility = View.VISIBLE
                    }

                    DocumentItem.Item.TypeError.NOT_FOUND -> {
                        binding.tvContent.text =
                            binding.root.context.getString(AppResources.string.status_not_found_title)
                        binding.tvContent.visibility = View.VISIBLE
                    }
                }

                binding.viewContent.setBackgroundResource(AppResources.drawable.item_tab_documents_reqs_error)

                // For Tax items this runs after the typeError branch and replaces its text with
                // tab_document_status_no_inn_for_passport, made visible. It does so even when
                // typeError is null, so a Tax row with an error always shows this message.
                if (item is DocumentItem.Item.Tax) {
                    binding.tvContent.text =
                        binding.root.context.getString(AppResources.string.tab_document_status_no_inn_for_passport)
                    binding.tvContent.visibility = View.VISIBLE
                }
            } else {
                binding.tvContent.visibility = View.GONE
                // A resource id of 0 clears the background, removing the error drawable that a
                // previous bind may have set.
                binding.viewContent.setBackgroundResource(0)
            }
            binding.tvNumber.setText(item.number)
            binding.btnItem.setOnClickListener { onClick() }
        }
    }

    private class ButtonMoreViewHolder(private val binding: ItemTabDocumentsMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun init(item: DocumentItem.ButtonMore, onClick: () -> Unit) {
            // An expanded section shows the collapse label. Otherwise count is formatted into
            // tab_documents_more; for example, a count of 3 is passed as the format argument.
            if (item.isExpanded) {
                binding.tvMore.setText(AppResources.string.tab_account_more_collapse)
            } else {
                binding.tvMore.text = binding.root.context?.getString(
                    AppResources.string.tab_documents_more, item.count
                )
            }
            binding.btnMore.setOnClickListener { onClick() }
        }
    }

    private class ButtonAddViewHolder(private val binding: ItemTabDocumentsAddBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun init(item: DocumentItem.ButtonAdd, onClick: () -> Unit) {
            binding.tvMessage.setText(item.textId)
            binding.btnItem.setOnClickListener { onClick() }
        }
    }

    /**
     * Callbacks for document rows receive the row's reqsId. The "more" and "add" callbacks take no
     * arguments. Each of the three sections (auto, driver, tax) has its own callback of every
     * kind.
     */
    interface DocumentsListener {
        fun onAutoClick(reqsId: String)
        fun onDriverClick(reqsId: String)
        fun onTaxClick(reqsId: String)
        fun onAutoMoreClick()
        fun onDriverMoreClick()
        fun onTaxMoreClick()
        fun onAutoAddClick()
        fun onDriverAddClick()
        fun onTaxAddClick()
    }
}
