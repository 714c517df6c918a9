/*
 * Shows a list of teams as selectable vote cards, where an entry can be a special empty-vote row
 * with its own layout instead of a regular team row. Both row kinds read and write one shared
 * selectedPosition. Tapping a row reports its position to the listener, then toggles the selection
 * and redraws every row. With nothing selected, all cards share a thin grey border; once one is
 * chosen, it gets a thicker green border and the rest fade.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.vote

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.quasara.android.subscriber_club_lib.R
import br.com.quasara.android.subscriber_club_lib.core.domain.model.Team
import br.com.quasara.android.subscriber_club_lib.core.utils.Constants
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.inflate
import br.com.quasara.android.subscriber_club_lib.core.utils.extensions.loadUrl
import com.google.android.material.card.MaterialCardView

class TeamVoteRecyclerViewAdapter(
    mContext: Context,
    private val mTeamList: List<Team>,
    private val mOnTeamListItemClickListener: TeamListItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is selected; any other value is the adapter position of the chosen row, read
     * by both holders during bind.
     */
    private var selectedPosition: Int = -1
    private var colorGreen: Int
    private var colorGrey: Int
    /**
     * These widths go straight into MaterialCardView.strokeWidth, which takes pixels.
     */
    private var borderUnselected: Int = 2
    private var borderSelected: Int = 4
    private var letterSpacing: Float = -0.02f

    /**
     * Colors are resolved once here so bind does no per-row resource lookups; the context itself
     * is not kept.
     */
    init {
        this.colorGreen = ContextCompat.getColor(mContext, R.color.color_button_active)
        this.colorGrey = ContextCompat.getColor(mContext, R.color.color_gray_C)
    }

    /**
     * Any viewType other than TYPE_TEAM, including TYPE_EMPTY_TEAM, gets the empty-row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder = if (
            viewType == Constants.TYPE_TEAM
        ) {
            val v = parent.inflate(R.layout.rv_team_list_row, attachToRoot = false)
            TeamViewHolder(v)
        } else {
            val v = parent.inflate(R.layout.rv_empty_team_row, attachToRoot = false)
            EmptyTeamViewHolder(v)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mTeamList.size
    }

    /**
     * The casts hold because onCreateViewHolder branches on the same getItemViewType result for
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == Constants.TYPE_TEAM) {
            (holder as TeamViewHolder).bind(mTeamList[position])
        } else {
            (holder as EmptyTeamViewHolder).bind(mTeamList[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A team with id 999999 stands for the empty-team entry
        return if (mTeamList[position].id == Constants.EMPTY_VOTE) {
            Constants.TYPE_EMPTY_TEAM
        } else {
            Constants.TYPE_TEAM
        }
    }

    /**
     * Called before the adapter toggles its selection, with the holder's adapterPosition as the
     * index.
     */
    interface TeamListItemClickListener {
        fun onTeamListItemClick(clickedItemIndex: Int)
    }

    inner class EmptyTeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private val textName: TextView = itemView.findViewById(R.id.tv_empty_team)

        fun bind(team: Team) {
            // Example with three rows and selectedPosition 1: row 1 gets a green border of width 4
            // at full alpha, while rows 0 and 2 get a grey border of width 2 at alpha 0.4; with
            // selectedPosition -1, all three take the first branch.
            if (selectedPosition == -1) {
                itemView.alpha = 1f
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).strokeWidth =
                    borderUnselected
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card)
                    .setStrokeColor(colorGrey)
            } else if (selectedPosition == adapterPosition) {
                itemView.alpha = 1f
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).strokeWidth =
                    borderSelected
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card)
                    .setStrokeColor(colorGreen)
            } else {
                itemView.alpha = 0.4f
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).strokeWidth =
                    borderUnselected
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card)
                    .setStrokeColor(colorGrey)
            }
            // Letter spacing is in ems, so -0.02 tightens the text slightly.
            textName.letterSpacing = letterSpacing
            textName.text = team.nome
            // The holder is its own click listener, so setting it again on each rebind is
            // harmless.
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            mOnTeamListItemClickListener.onTeamListItemClick(adapterPosition)

            // Tapping a new row selects it and tapping the selected row clears it. For example,
            // with row 2 selected, tapping row 2 gives -1 and tapping row 0 gives 0. Every row is
            // redrawn because any change alters the alpha or border of all rows.
            if (selectedPosition != adapterPosition) {
                selectedPosition = adapterPosition
                notifyDataSetChanged()
            } else {
                selectedPosition = -1
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Regular team row showing the team's name and badge, styled by the same three selection
     * states as the empty row but on cv_team_card.
     */
    inner class TeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {

        private val teamName: TextView = itemView.findViewById(R.id.tv_team_name)
        private val teamBadge: ImageView = itemView.findViewById(R.id.iv_team_badge)

        fun bind(team: Team) {
            if (selectedPosition == -1) {
                itemView.alpha = 1f
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card).strokeWidth = borderUnselected
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card)
                    .setStrokeColor(colorGrey)
            } else if (selectedPosition == adapterPosition) {
                itemView.alpha = 1f
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card).strokeWidth = borderSelected
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card)
                    .setStrokeColor(colorGreen)
            } else {
                itemView.alpha = 0.4f
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card).strokeWidth = borderUnselected
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card)
                    .setStrokeColor(colorGrey)
            }
            teamName.letterSpacing = letterSpacing
            teamName.text = team.nome
            // The badge comes from the escudoGrande URL through the loadUrl extension, and the
            // team name doubles as the image's content description.
            teamBadge.loadUrl(team.escudoGrande)
            itemView.findViewById<ImageView>(R.id.iv_team_badge).contentDescription =
                team.nome
            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            mOnTeamListItemClickListener.onTeamListItemClick(adapterPosition)

            // Uses the same toggle as the empty row, so a selection made in either row kind clears
            // or replaces the other.
            if (selectedPosition != adapterPosition) {
                selectedPosition = adapterPosition
                notifyDataSetChanged()
            } else {
                selectedPosition = -1
                notifyDataSetChanged()
            }
        }
    }
}
