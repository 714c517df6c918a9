/*
 * Shows a list of teams as cards in a RecyclerView and lets the user pick one, highlighting the
 * current pick. Each position is either a regular team row or an empty-vote row, chosen by
 * getItemViewType and bound by its own inner view holder. Both holders share the adapter's mTeamId
 * (current pick, -1 for none) and the selected flag. A click first reports the position to the
 * listener, then toggles the pick and calls notifyDataSetChanged so every visible row rebinds with
 * the new styling.
 */
package br.com.quasara.android.subscriber_club_lib.core.presentation.mobile.editvote

import android.content.Context
import android.os.Build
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

class TeamEditVoteRecyclerViewAdapter(mContext: Context, private val mTeamList: List<Team>, private var mTeamId: Int, private val mOnTeamListItemClickListener: TeamListItemClickListener)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true so the mTeamId given to the constructor is highlighted on first bind; it turns
     * false only when the already picked card is tapped again.
     */
    private var selected = true
    private var colorGreen: Int = 0
    private var colorGrey: Int = 0
    private var borderUnselected = 0
    private var borderSelected = 0

    init {
        // Colours are resolved once here: API 23 and up uses Context.getColor, older devices go
        // through ContextCompat.
        colorGreen = if (Build.VERSION.SDK_INT >= 23) {
            mContext.getColor(R.color.color_button_active)
        } else {
            ContextCompat.getColor(mContext, R.color.color_button_active)
        }
        colorGrey = if (Build.VERSION.SDK_INT >= 23) {
            mContext.getColor(R.color.color_gray_C)
        } else {
            ContextCompat.getColor(mContext, R.color.color_gray_C)
        }
        // setStrokeWidth takes pixels, so these widths are raw pixels and do not scale with screen
        // density.
        borderUnselected = 2
        borderSelected = 4
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // viewType comes from getItemViewType below; any value other than TYPE_TEAM gets the
        // empty-team layout.
        if (viewType == Constants.TYPE_TEAM) {
            val view = parent.inflate(R.layout.rv_team_list_row, false)
            holder = EditTeamViewHolder(view)
        } else {
            val view = parent.inflate(R.layout.rv_empty_team_row, false)
            holder = EmptyEditTeamViewHolder(view)
        }
        return holder
    }

    override fun getItemCount(): Int {
        return mTeamList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type is recomputed from the same position, so each cast matches the holder that
        // onCreateViewHolder built for it.
        if (getItemViewType(position) == Constants.TYPE_TEAM) {
            (holder as EditTeamViewHolder).bind(mTeamList[position])
        } else {
            (holder as EmptyEditTeamViewHolder).bind()
        }
    }

    // A team with id 999999 is shown with the empty-team row layout
    override fun getItemViewType(position: Int): Int {
        return if (mTeamList[position].id == Constants.EMPTY_VOTE) {
            Constants.TYPE_EMPTY_TEAM
        } else {
            Constants.TYPE_TEAM
        }
    }

    /**
     * Implemented by the host; it receives the adapter position before the adapter changes its own
     * selection.
     */
    interface TeamListItemClickListener {
        fun onTeamListItemClick(clickedItemIndex: Int)
    }

    inner class EditTeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        private val teamName: TextView = itemView.findViewById(R.id.tv_team_name)
        private val teamBadge: ImageView = itemView.findViewById(R.id.iv_team_badge)

        fun bind(team: Team) {
            if (selected) {
                // With selected true, the row whose id equals mTeamId gets full opacity and a
                // thick green stroke, and every other row fades to 0.4 with a thin grey stroke.
                if (mTeamId == mTeamList[adapterPosition].id) {
                    itemView.alpha = 1f
                    itemView.findViewById<MaterialCardView>(R.id.cv_team_card).setStrokeWidth(borderSelected)
                    itemView.findViewById<MaterialCardView>(R.id.cv_team_card).setStrokeColor(colorGreen)
                } else {
                    itemView.alpha = 0.4f
                    itemView.findViewById<MaterialCardView>(R.id.cv_team_card).setStrokeWidth(borderUnselected)
                    itemView.findViewById<MaterialCardView>(R.id.cv_team_card).setStrokeColor(colorGrey)
                }
            } else {
                // Nothing is picked, so all rows look alike: full opacity, thin grey stroke.
                itemView.alpha = 1f
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card).setStrokeWidth(borderUnselected)
                itemView.findViewById<MaterialCardView>(R.id.cv_team_card).setStrokeColor(colorGrey)
            }

            teamName.text = team.nome
            // The badge image comes from escudoGrande, and the team name doubles as its
            // accessibility description.
            teamBadge.loadUrl(team.escudoGrande)
            itemView.findViewById<ImageView>(R.id.iv_team_badge).contentDescription = team.nome

            // The holder is its own click listener; it is set again on every bind.
            itemView.setOnClickListener(this)
        }

        /**
         * Example: with mTeamId 5, tapping team 5 clears the pick (selected false, mTeamId -1);
         * tapping team 7 next sets selected true and mTeamId 7, so row 7 turns green and the rest
         * fade.
         */
        override fun onClick(v: View?) {
            mOnTeamListItemClickListener.onTeamListItemClick(adapterPosition)
            if (mTeamId == mTeamList[adapterPosition].id) {
                selected = false
                mTeamId = -1
                notifyDataSetChanged()
            } else {
                selected = true
                mTeamId = mTeamList[adapterPosition].id
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Behaves like EditTeamViewHolder but styles cv_empty_team_card and shows no name or badge;
     * the empty-vote entry is picked and cleared exactly like a team.
     */
    inner class EmptyEditTeamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        fun bind() {
            if (selected) {
                if (mTeamId == mTeamList[adapterPosition].id) {
                    itemView.alpha = 1f
                    itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).setStrokeWidth(borderSelected)
                    itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).setStrokeColor(colorGreen)
                } else {
                    itemView.alpha = 0.4f
                    itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).setStrokeWidth(borderUnselected)
                    itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).setStrokeColor(colorGrey)
                }
            } else {
                itemView.alpha = 1f
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).setStrokeWidth(borderUnselected)
                itemView.findViewById<MaterialCardView>(R.id.cv_empty_team_card).setStrokeColor(colorGrey)
            }

            itemView.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            mOnTeamListItemClickListener.onTeamListItemClick(adapterPosition)
            if (mTeamId == mTeamList[adapterPosition].id) {
                selected = false
                mTeamId = -1
                notifyDataSetChanged()
            } else {
                selected = true
                mTeamId = mTeamList[adapterPosition].id
                notifyDataSetChanged()
            }
        }
    }
}
